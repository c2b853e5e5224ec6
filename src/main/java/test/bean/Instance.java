/*
 * Static A and B objects, created once at class initialization and shared by all readers.
 */
package test.bean;

public class Instance {
    public static A a = new A();
    public static B b = new B();
}
