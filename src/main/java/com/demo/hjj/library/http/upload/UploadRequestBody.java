package com.demo.hjj.library.http.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and, while it is written, adds the bytes sent to the task's total,
 * progress and current_percent. With a null task it only passes the body through.
 */
public class UploadRequestBody extends RequestBody {

    private final RequestBody mBody;
    private final UploadTask mTask;

    public UploadRequestBody(RequestBody body, UploadTask task) {
        this.mBody = body;
        this.mTask = task;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // Passed through unchanged, so the length header matches the bytes counted below.
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (mTask == null) {
            mBody.writeTo(sink);
            return;
        }
        // Each part adds its own length, so total covers all files of the task.
        mTask.total += contentLength();
        // Okio.buffer wraps the counting sink, so progress grows as bytes reach the underlying
        // sink.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mTask.progress += byteCount;
                // This guards the division when every part reported zero length. An unknown length
                // of -1 is added as is and lowers total.
                if (mTask.total > 0) {
                    // Multiplying before dividing keeps the percent: 30000 of 120000 bytes gives
                    // 25.
                    mTask.current_percent = (int) (mTask.progress * 100 / mTask.total);
                }
            }
        });
        mBody.writeTo(counting);
        // The flush pushes the last buffered bytes through the counter before writeTo returns.
        counting.flush();
    }
}
