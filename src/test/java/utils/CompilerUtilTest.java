/*
 * Checks that source with a syntax error makes compilerJavaCode return false, not throw.
 */
package utils;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class CompilerUtilTest {
    @Test
    public void brokenSourceDoesNotCompile() {
        assertFalse(CompilerUtil.getInstance().compilerJavaCode("test.bean.Bad", "package test.bean;\nclass Bad { int x = ; }\n"));
    }
}
