package www.diandianxing.com.diandianxing.paike.utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Runs an ffmpeg command line (argv[0] = "ffmpeg") with the system's ffmpeg program on a
 * background thread and reports its begin and its exit code.
 */
public class FFmpegCmd {

    public interface Callback {
        void onBegin();

        /** @param result the program's exit code; -1 when it could not be run */
        void onEnd(int result);
    }

    public static void execute(final String[] cmd, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onBegin();
                callback.onEnd(runProgram(cmd));
            }
        }, "ffmpeg").start();
    }

    private static int runProgram(String[] cmd) {
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            byte[] buffer = new byte[4096];
            try (InputStream out = process.getInputStream()) {
                while (out.read(buffer) != -1) {
                    // ffmpeg's progress output is drained so the program does not block
                }
            }
            return process.waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
