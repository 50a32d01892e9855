/*
 * Checks network reachability by running ping through a shell process. isNetworkAvailable consults
 * AppCommonConfig and, when the check is on, calls pingHost, which builds one ping command.
 * execPingCommands writes that command to an sh process, drains its output through readStream and
 * returns the shell's exit status. Each method first offers its arguments to PatchProxy with the
 * shared changeQuickRedirect and returns the proxied result when it is supported.
 */
package com.ralbenor.platformsdk.util;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
* <p>description：检测网络连通（ping 方式）</p>
**/

public class NetworkPingUtil {

    /**
     * Passed to PatchProxy.proxy by every method here; whenever the result has isSupported set,
     * that result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Terminates each command line written to the shell, and rejoins output lines in readStream.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * 读取流
     *
     * @return 字符串
     * @throws IOException
     */
    private static String readStream(InputStream inStream) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {inStream}, null, changeQuickRedirect, true, 34322, new Class[]
                {InputStream.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // readLine strips line endings, so the loop appends the separator after every line, the
        // last one included. Output lines "a" and "b" become "a", separator, "b", separator. An
        // empty stream yields an empty string.
        BufferedReader buffer = new BufferedReader(
                new InputStreamReader(inStream, "UTF-8"));
        StringBuilder result = new StringBuilder();
        while (true) {
            String line = buffer.readLine();
            if (line == null) {
                break;
            }
            result.append(line).append(lineSeparator);
        }
        String temp = result.toString();
        return temp;
    }

    private static int execPingCommands(String[] command) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {command}, null, changeQuickRedirect, true, 34321, new Class[]
                {String[].class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Stays -1 when the array is null or empty, or when an exception is thrown before waitFor
        // returns.
        int result = -1;
        if (command == null || command.length == 0) {
            return result;
        }
        Process process = null;
        InputStream in = null;
        InputStream errorIn = null;
        DataOutputStream dos = null;
        try {
            // Each non-null entry goes to a single sh process as its own line on standard input,
            // so the entries run in order in the same shell.
            process = Runtime.getRuntime().exec("sh");
            dos = new DataOutputStream(process.getOutputStream());
            for (String command1 : command) {
                if (command1 == null) continue;
                dos.write(command1.getBytes());
                dos.writeBytes(lineSeparator);
                dos.flush();
            }
            // Without exit the shell would keep waiting for input, and the reads below would never
            // reach end of stream. A plain exit returns the status of the last command run, which
            // is what waitFor then reports.
            dos.writeBytes("exit" + lineSeparator);
            dos.flush();
            in = process.getInputStream();
            errorIn = process.getErrorStream();
            Logger2.log("NetworkUtils", "2");
            // Standard output is read to its end, then standard error, and only after both does
            // waitFor collect the exit code.
            String successStr = readStream(in);
            Logger2.log("NetworkUtils", "3");
            String errorStr = readStream(errorIn);
            Logger2.log("NetworkUtils", "isAvailableByPing() called successStr" + successStr);
            Logger2.log("NetworkUtils", "isAvailableByPing() called errStr" + errorStr);

            result = process.waitFor();
            Logger2.log("NetworkUtils", "result:" + result);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (errorIn != null) {
                try {
                    errorIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    public static boolean isNetworkAvailable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34319, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // With the check turned off, no process is started and the network is reported as
        // available.
        if (!AppCommonConfig.isPingCheckEnabled()) {
            return true;
        }
        return pingHost(null);
    }

    public static boolean pingHost(String host) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {host}, null, changeQuickRedirect, true, 34320, new Class[]
                {String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean success;
        // This default address is pinged when the host is null or empty; the backend.host setting
        // (given by the tests and the start command) stands in for it.
        String address = System.getProperty("backend.host", "223.5.5.5");

        if ((host != null) && (host.length() > 0)) {
            // quote the host for the shell so it cannot run further commands
            address = "'" + host.replace("'", "'\\''") + "'";
        }
        // For host example.org this builds ping -c 1 'example.org'; -c 1 limits ping to a single
        // echo request.
        String str = String.format("ping -c 1 %s", address);
        String[] cmand = new String[]{str};

        // True only for exit status 0. Both the -1 used for failures and any non-zero status from
        // ping give false.
        success = (execPingCommands(cmand) == 0);

        return success;
    }
}
