/*
 * Compiles one Java source string in memory with the JDK's system compiler and writes the
 * resulting class files into a "reload" directory under the working directory. The singleton holds
 * no state, so every call is independent.
 */
package utils;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import test.expection.CompilerExpection;

public class CompilerUtil {
    private static final CompilerUtil instance = new CompilerUtil();

    public static CompilerUtil getInstance() {
        return instance;
    }

    public boolean compilerJavaCode(String fullClassName, String sourceText) {
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        if(compiler == null){
            throw new CompilerExpection("找不到编译器,请用JDK运行!");
        }
        URI uri = URI.create("string:///" + fullClassName.replace(".", "/") + JavaFileObject.Kind.SOURCE.extension);
        JavaFileObject source = new SimpleJavaFileObject(uri, JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return sourceText;
            }
        };
        // Output goes to a relative "reload" path, and the current process classpath lets the
        // source refer to already loaded classes.
        List<String> options = Arrays.asList("-d", "reload", "-classpath", System.getProperty("java.class.path"));
        // Null writer and diagnostic listener send errors to standard error; the result is true
        // only when compilation succeeds.
        return compiler.getTask(null, null, null, options, null, Arrays.asList(source)).call();
    }
}
