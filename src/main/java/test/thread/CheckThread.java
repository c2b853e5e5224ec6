/*
 * Watches a reload directory and hot-swaps loaded classes from changed Java sources. Each second
 * the run loop compiles every .java file whose modification time differs from the one in fileMap,
 * reads the compiled class bytes and passes them to Instrumentation.redefineClasses in one batch.
 * Times are recorded only after that call returns, so a failed batch is retried on the next pass.
 */
package test.thread;

import java.io.File;
import java.lang.instrument.ClassDefinition;
import java.lang.instrument.Instrumentation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.CompilerUtil;
import utils.FileUtil;

public class CheckThread extends Thread {
    private Instrumentation inst;
    private Map<String, Long> fileMap = new HashMap<>();
    public CheckThread(Instrumentation inst) {
        this.inst = inst;
    }

    @Override
    public void run() {
        // The path is relative to the working directory; if the directory exists, it is handed to
        // FileUtil.delete and recreated, so old sources are not reapplied.
        File file = new File("reload");
        if(file.exists()){
            FileUtil.delete(file); // 重新启动的时候每次删除文件内容
            file.mkdir();
        }

        while (true){
            try {
                Thread.sleep(1000);
                // Null when started from main below; either check ends the thread instead of
                // retrying.
                if(inst == null){
                    System.out.println("重载启动参数未配置!");
                    break;
                }
                if(!inst.isRedefineClassesSupported()){
                    System.out.println("重载没起开!");
                    break;
                }
                String absPath = file.getAbsolutePath() + File.separatorChar;
                List<String> fileList = FileUtil.listDirAllFiles(absPath);
                if(fileList == null || fileList.isEmpty()){
                    continue;
                }

                List<ClassDefinition> definitionList = new ArrayList<>();
                Map<String, Long> redefineMap = new HashMap<>();
                for(String filepath : fileList){
                    if(!filepath.endsWith("java")){
                        continue;
                    }
                    String absFilePath = absPath + File.separatorChar + filepath;
                    long time = FileUtil.getFileLastModifyTime(absFilePath);
                    Long lastTime = fileMap.get(absFilePath);
                    // A source that failed to compile is never recorded, so it is recompiled every
                    // second until it succeeds.
                    if(lastTime != null && lastTime == time){
                        continue;
                    }
                    // This is the text before the first dot, e.g. B.java gives B.
                    String className = filepath.substring(0, filepath.indexOf("."));
                    String packageName = FileUtil.getClassPackage(absFilePath);
                    String content = FileUtil.readStringFileUTF8(absFilePath);
                    boolean compilerSucceed = CompilerUtil.getInstance().compilerJavaCode(packageName + "." + className, content);
                    System.out.println("编译了文件" + filepath);
                    if(!compilerSucceed){
                        continue;
                    }
                    // The class must already be loadable by name; otherwise the catch below drops
                    // the whole batch for this pass.
                    Class cla = Class.forName(packageName + "." + className);
                    // For package test.bean and class B this reads absPath + test/bean/B.class.
                    byte[] bytes = FileUtil.loadClassData(absPath + packageName.replace(".", "/") + File.separatorChar + className + ".class");
                    ClassDefinition definition = new ClassDefinition(cla, bytes);
                    definitionList.add(definition);
                    redefineMap.put(absFilePath, time);
                }
                inst.redefineClasses(definitionList.toArray(new ClassDefinition[definitionList.size()]));
                fileMap.putAll(redefineMap);

            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    public static void main(String[] args) {
        new CheckThread(null).run();
    }
}
