package www.diandianxing.com.diandianxing.paike.utils;

/**
 * Builds the ffmpeg command that puts the watermark image on a video.
 */
public class WatermarkUtils {

    /** The image is drawn at the video's top-left corner (10 px in); the audio is copied. */
    public static String[] buildWatermarkCmd(String videoPath, String imagePath, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-i", imagePath,
                "-filter_complex", "overlay=10:10", "-codec:a", "copy", outputPath};
    }
}
