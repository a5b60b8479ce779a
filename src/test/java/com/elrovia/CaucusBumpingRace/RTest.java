/*
 * Runs the aapt tool on the packaged archive target/app.ap_ and searches its text output. One test
 * checks that every field of R's nested classes appears there with the same id, type and name; the
 * other checks the app's label, icon and banner.
 */
package com.elrovia.CaucusBumpingRace;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    static String dump(String what) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", what, "target/app.ap_").redirectErrorStream(true).start();
        // Reads output until aapt closes it, with stderr merged in, so error text simply fails the
        // later contains checks.
        return new String(p.getInputStream().readAllBytes());
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        String out = dump("resources");
        for (Class<?> type : R.class.getClasses()) {
            for (Field f : type.getFields()) {
                // For example, drawable field app_icon with id 0x7f020000 gives "resource
                // 0x7f020000 com.elrovia.CaucusBumpingRace:drawable/app_icon:". The trailing colon
                // stops a longer name from matching.
                String entry = String.format("resource 0x%08x com.elrovia.CaucusBumpingRace:%s/%s:", f.getInt(null), type.getSimpleName(), f.getName());
                assertTrue(entry, out.contains(entry));
            }
        }
    }

    @Test
    public void appPresentsItself() throws Exception {
        String out = dump("badging");
        assertTrue(out, out.contains("application: label='Caucus Bumping Race' icon='res/drawable/app_icon.png' banner='res/drawable/app_banner.png'"));
    }
}
