/*
 * Runs CheckThread's main in-process without any javaagent and checks that it returns after
 * printing that reload startup parameters are not configured.
 */
package test.thread;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CheckThreadTest {
    @Test
    public void withoutAgentPrintsAndEnds() {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Captures standard output; the finally block restores the original stream even if main
        // throws.
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            CheckThread.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(bytes.toString(StandardCharsets.UTF_8).contains("重载启动参数未配置!"));
    }
}
