// The README's start: runs the app on the phone stand-in through a walk (see below).
package com.melsanor.bit16.freecourse.device;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The README's start: runs the app on the device stand-in. It starts the server replacement,
 * starts the app from its launcher as Android would, then reads a walk (the file named by
 * -Dwalk, one step a line: tap ID [TEXT], scroll ID PIXELS, type ID TEXT, back, wait SECONDS, shot FILE.png; in TEXT,
 * {sms} is the last code the server sent by SMS) and prints after each step what the screen shows and what happened (Phone.news).
 * Run: mvn -B -q test -Dtest=DeviceDriver -Dwalk=stubs/walk-example.txt
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceDriver {

    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Test
    public void run() throws Exception {
        Host.start();
        Phone phone = new Phone();
        phone.launch();
        phone.run(Duration.ofSeconds(5));
        System.out.println("> start\n" + phone.describe() + phone.news());
        String walk = System.getProperty("walk");
        List<String> steps = walk == null || walk.isEmpty() ? Collections.<String>emptyList()
                : Files.readAllLines(Paths.get(walk), StandardCharsets.UTF_8);
        for (String line : steps) {
            String[] step = line.trim().split("\\s+", 3);
            if (step[0].isEmpty() || step[0].startsWith("#")) {
                continue;
            }
            switch (step[0]) {
                case "tap":
                    phone.tap(step[1], step.length < 3 ? null : step[2]);
                    break;
                case "scroll":
                    phone.scroll(step[1], Integer.parseInt(step[2]));
                    break;
                case "type":
                    String text = step.length < 3 ? "" : step[2];
                    phone.type(step[1], text.contains("{sms}")
                            ? text.replace("{sms}", Host.server().lastSms()) : text);
                    break;
                case "back":
                    phone.back();
                    break;
                case "wait":
                    // Unlike waiting on a phone, the two clocks part here: "wait 2" gives 20 run
                    // steps, which is 2 s of looper time but only about 0.2 s of real sleep for
                    // the app's own threads.
                    phone.run(Duration.ofMillis((long) (Double.parseDouble(step[1]) * 1000)));
                    break;
                case "shot":
                    phone.shot(step[1]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            phone.settle();
            System.out.println("> " + line.trim() + "\n" + phone.describe() + phone.news());
        }
    }
}
