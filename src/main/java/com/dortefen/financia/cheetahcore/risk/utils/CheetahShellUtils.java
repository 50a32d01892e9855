/*
 * Runs shell commands by starting su or sh, writing each command and then exit to its stdin, and
 * optionally collecting stdout and stderr as text. The one-command overload forwards to the array
 * form with output collection on. Results come back as a CommandResult whose exit code stays -1
 * when the process could not be run or awaited. In finally, closeQuietly closes the streams and
 * the process is then destroyed.
 */
package com.dortefen.financia.cheetahcore.risk.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CheetahShellUtils {
    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * Throws even when called through reflection, so the class stays static-only.
     */
    private CheetahShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static CheetahShellUtils.CommandResult execCommand(String command, boolean isRoot) {
        return execCommand(new String[]{command}, isRoot, true);
    }

    /**
     * Null or empty commands give (-1, null, null) without starting a process. Null entries are
     * skipped, and each command is followed by the line separator and flushed. Without
     * isNeedResultMsg, both messages are null.
     */
    public static CheetahShellUtils.CommandResult execCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        int result = -1;
        if (commands != null && commands.length != 0) {
            Process process = null;
            BufferedReader successResult = null;
            BufferedReader errorResult = null;
            StringBuilder successMsg = null;
            StringBuilder errorMsg = null;
            DataOutputStream os = null;

            try {
                process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
                os = new DataOutputStream(process.getOutputStream());
                String[] commandList = commands;
                int count = commands.length;

                for (int index = 0; index < count; ++index) {
                    String command = commandList[index];
                    if (command != null) {
                        os.write(command.getBytes());
                        os.writeBytes(lineSeparator);
                        os.flush();
                    }
                }

                // Sending exit makes the shell end after the last command, which lets the readers
                // reach end of stream and lets waitFor() return.
                os.writeBytes("exit" + lineSeparator);
                os.flush();
                if (isNeedResultMsg) {
                    successMsg = new StringBuilder();
                    errorMsg = new StringBuilder();
                    successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                    errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
                    // stderr is read on its own thread while stdout is read here, so that neither
                    // pipe fills and blocks the shell.
                    final BufferedReader errorReader = errorResult;
                    final StringBuilder errorText = errorMsg;
                    Thread errorDrain = new Thread(() -> {
                        try {
                            String line = errorReader.readLine();
                            if (line != null) {
                                errorText.append(line);

                                while ((line = errorReader.readLine()) != null) {
                                    errorText.append(lineSeparator).append(line);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                    errorDrain.start();
                    // Lines are joined with the line separator and no trailing one, so outputs a
                    // and b give a + separator + b. No output leaves an empty string.
                    String s = successResult.readLine();
                    if (s != null) {
                        successMsg.append(s);

                        while ((s = successResult.readLine()) != null) {
                            successMsg.append(lineSeparator).append(s);
                        }
                    }

                    // Joining before errorMsg is read ensures the drain thread has finished
                    // appending and that its writes are visible to this thread.
                    errorDrain.join();
                }
                // The output is read to its end first, so the shell has exited or is exiting.
                result = process.waitFor();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Destroying after closing ends the process even when waitFor() was never reached.
                closeQuietly(new Closeable[]{os, successResult, errorResult});
                if (process != null) {
                    process.destroy();
                }
            }
            // If an exception struck after collection began, the partial text gathered so far is
            // still returned, with exit code -1.
            return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
        }
        return new CommandResult(-1, (String) null, (String) null);
    }

    /**
     * Each non-null closeable is closed on its own. An IOException is printed so the remaining
     * ones are still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables != null) {
            Closeable[] closeableList = closeables;
            int count = closeables.length;

            for (int index = 0; index < count; ++index) {
                Closeable closeable = closeableList[index];
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }


    public static class CommandResult {
        public int exitCode;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int exitCode, String successMsg, String errorMsg) {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
