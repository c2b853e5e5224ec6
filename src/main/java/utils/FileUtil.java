/*
 * Static file helpers for directory cleanup, listing, modification times and raw reads.
 * getClassPackage reads a source file as text and pulls its package name with a regex, while
 * loadClassData returns a file's bytes unchanged.
 */
package utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {
    /**
     * Matches the first package declaration at a line start, e.g. "package test.bean;" captures
     * "test.bean".
     */
    private static final Pattern PACKAGE = Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)\\s*;");

    /**
     * Deletes depth-first, because a directory can only be removed once it is empty; failures are
     * ignored.
     */
    public static void delete(File file) {
        File[] files = file.listFiles();
        if(files != null){
            for(File child : files){
                delete(child);
            }
        }
        file.delete();
    }

    public static List<String> listDirAllFiles(String dirPath) {
        // Returns plain names of regular files only, skipping subdirectories, or null when the
        // path is not a readable directory.
        File[] files = new File(dirPath).listFiles(File::isFile);
        if(files == null){
            return null;
        }
        List<String> list = new ArrayList<>();
        for(File file : files){
            list.add(file.getName());
        }
        return list;
    }

    public static long getFileLastModifyTime(String path) {
        // Returns 0 when the file does not exist, so callers cannot tell a missing file from one
        // stamped at the epoch.
        return new File(path).lastModified();
    }

    public static String getClassPackage(String path) throws IOException {
        Matcher matcher = PACKAGE.matcher(readStringFileUTF8(path));
        // A source with no package declaration yields the empty string.
        return matcher.find() ? matcher.group(1) : "";
    }

    public static String readStringFileUTF8(String path) throws IOException {
        // Files.readString decodes as UTF-8 and throws on malformed bytes.
        return Files.readString(Paths.get(path));
    }

    public static byte[] loadClassData(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }
}
