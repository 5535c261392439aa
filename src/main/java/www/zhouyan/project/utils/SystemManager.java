/*
 * Runs shell commands for the app. One method sets a file's mode to 777 with chmod. The other
 * feeds a command to a su shell and returns its exit status. A single lazily created instance
 * serves all callers and holds no other state.
 */
package www.zhouyan.project.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 系统管理者
 *
 */

public class SystemManager {
    private static SystemManager mInstance;

    private SystemManager() {
    }

    /**
     * Creates the one shared instance on the first call.
     */
    public static SystemManager getInstance() {
        if (mInstance == null) {
            mInstance = new SystemManager();
        }
        return mInstance;
    }

    /**
     * 设置文件权限--> root
     */
    public void setPermission(String filePath) {
        // Passing an argument array instead of one string keeps a path that contains spaces as a
        // single argument.
        String[] command = {"chmod", "777", filePath};
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec(command);
            try {
                process.waitFor();
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption, while IO
            // failures are only printed.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 执行linux 命令
     *
     * @param command shell命令
     * @return 0 命令执行成功
     */
    public int RootCommand(String command) {
        Process process = null;
        int errorStreamFlag = 0;//异常流标志
        BufferedReader errorStream = null;
        DataOutputStream os = null;
        try {
            // Stderr is merged into stdout so one read loop drains both. The command and then exit
            // are written to the su shell's stdin.
            process = new ProcessBuilder("su").redirectErrorStream(true).start();
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(command + "\n");
            os.flush();
            os.writeBytes("exit\n");
            os.flush();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[1024];
            // Output is read and discarded until end of stream, so the process cannot block on a
            // full pipe before waitFor.
            while (in.read(buffer) != -1) {
            }
            // Returns the shell's exit status, 0 on success. Any exception, including su failing
            // to start, gives -1 instead.
            return process.waitFor();
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (errorStreamFlag != 0) {
                    errorStream.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
    }
}
