package com.dortefen.financia.cheetahcore.risk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A shell command's output and errors come back whole, also when each is more than a pipe holds.
 */
public class CheetahShellUtilsTest {

    @Test(timeout = 30_000)
    public void longOutputOnBothStreamsComesBackWhole() {
        CheetahShellUtils.CommandResult result =
                CheetahShellUtils.execCommand("seq 1 30000; seq 1 30000 1>&2; exit 3", false);
        assertEquals(3, result.exitCode);
        assertTrue(result.successMsg.startsWith("1\n2\n") && result.successMsg.endsWith("\n30000"));
        assertTrue(result.errorMsg.startsWith("1\n2\n") && result.errorMsg.endsWith("\n30000"));
    }
}
