/*
 * Agent entry point the JVM calls before main when started with -javaagent; it prints the agent
 * arguments and starts the class-reload watcher thread.
 */
package test;

import java.lang.instrument.Instrumentation;
import java.lang.instrument.UnmodifiableClassException;

import test.thread.CheckThread;

public class Premain {
    public static void premain(String agentArgs, Instrumentation inst) throws ClassNotFoundException, UnmodifiableClassException {
        System.out.println("agent参数" + agentArgs);
        CheckThread thread = new CheckThread(inst);
        thread.start();
    }
}
