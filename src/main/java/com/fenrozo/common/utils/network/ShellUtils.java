/*
 * Runs one command in a new sh or su process by writing it to the shell's input. It collects
 * standard output as text and returns it with the exit code in a CommandResult.
 */
package com.fenrozo.common.utils.network;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * 执行 shell 命令
 */
public class ShellUtils {

    /**
     * @param command 命令
     * @param isRoot  是否以 root(su) 执行
     */
    public static CommandResult execCmd(String command, boolean isRoot) {
        try {
            final Process process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            // Sending exit ends the shell after the command, so standard output reaches end of
            // stream and read returns.
            os.writeBytes("\nexit\n");
            os.flush();
            // Standard error is drained beside standard output, so neither pipe fills and blocks the command.
            Thread error = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Standard error is read only to empty the pipe, so its text is discarded
                        // and a read failure is ignored.
                        read(new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8")));
                    } catch (java.io.IOException ignored) {
                    }
                }
            });
            error.start();
            String success = read(new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8")));
            // Joining before waitFor makes sure the error reader has finished with its stream.
            error.join();
            int result = process.waitFor();
            os.close();
            return new CommandResult(result, success);
        } catch (Exception e) {
            // Any failure, such as su being absent or the wait being interrupted, gives exit code
            // -1 and no output.
            return new CommandResult(-1, null);
        }
    }

    private static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
        reader.close();
        // Lines are joined with newlines and the last one is dropped; no output gives null rather
        // than an empty string.
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * 命令执行结果
     */
    public static class CommandResult {
        /** 退出码，0 为成功 */
        public int result;
        /** 标准输出 */
        public String successMsg;

        public CommandResult(int result, String successMsg) {
            this.result = result;
            this.successMsg = successMsg;
        }
    }
}
