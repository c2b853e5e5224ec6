/*
 * Starts the built jar in a child JVM, both as its own javaagent and as its main program, then
 * drops edited sources into the watched "reload" folder. It reads the merged output line by line
 * and passes once a line shows the changed value.
 */
package test;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ReloadAgentIT {
    @Test
    public void changedClassIsReloaded() throws Exception {
        String jar = new File("target/reload-agent.jar").getAbsolutePath();
        Path dir = Files.createTempDirectory("reload-agent");
        Path reload = Files.createDirectory(dir.resolve("reload"));
        // The temporary directory is the child's working directory, so its "reload" subfolder
        // matches the relative path the compiler writes to.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-javaagent:" + jar, "-jar", jar)
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            long deadline = System.currentTimeMillis() + 60000;
            boolean started = false;
            boolean reloaded = false;
            String line;
            // Stops on the expected line, after 60 seconds, or at end of output; readLine blocks,
            // so the deadline is only checked between lines.
            while (!reloaded && System.currentTimeMillis() < deadline && (line = reader.readLine()) != null) {
                // Writes once, after the first "class55" line: a source that does not compile, one
                // that adds a field to A, and B returning 66.
                if (!started && line.contains("class55")) {
                    started = true;
                    Files.writeString(reload.resolve("Bad.java"), "package test.bean;\nclass Bad { int x = ; }\n");
                    Files.writeString(reload.resolve("A.java"), "package test.bean;\npublic class A { int x; }\n");
                    Files.writeString(reload.resolve("B.java"), "package test.bean;\npublic class B {\n    int c = 66;\n    public int getNumber() {\n        return c;\n    }\n}\n");
                }
                // Removes A.java after an UnsupportedOperation message appears.
                if (line.contains("UnsupportedOperation")) {
                    Files.deleteIfExists(reload.resolve("A.java"));
                }
                // Passes on a line such as "x 55 y class66 static 55".
                reloaded = line.matches(".* 55 .*class66 static 55");
            }
            assertTrue(reloaded);
        } finally {
            // Runs even when the assertion fails, so the child JVM never outlives the test.
            process.destroyForcibly();
        }
    }
}
