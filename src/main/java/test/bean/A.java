/*
 * Both methods return the number of the shared Instance.b, one per instance and one statically.
 */
package test.bean;

public class A {
    public int getA() {
        return Instance.b.getNumber();
    }

    public final static int getNum() {
        return Instance.b.getNumber();
    }
}
