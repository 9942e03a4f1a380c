/*
 * Sets up an AAC decoder for an asset. It opens the asset with a MediaExtractor, selects the first
 * audio track and reads that track's sample rate and channel count. It then builds a new AAC
 * format whose csd-0 config is computed from those two values. If the rate has an AAC frequency
 * index, a MediaCodec decoder is created, configured and started, and decodeLoop is launched on a
 * new thread. paused and volume are volatile so writes from other threads stay visible.
 */
package app.focus;

import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import app.dispatch2.TaskRunner;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AudioDecoder {
    public volatile boolean paused;
    public MediaCodec decoder;
    public MediaExtractor extractor;
    public int sampleRate;
    /**
     * Must be set before prepare; it is started on a new thread once the codec exists.
     */
    public TaskRunner decodeLoop;
    public volatile float volume;

    public final void prepare(AssetFileDescriptor assetFileDescriptor) {
        this.paused = false;
        MediaExtractor mediaExtractor = new MediaExtractor();
        this.extractor = mediaExtractor;
        try {
            mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        int channelCount = 0;
        // The first track whose mime starts with audio/ wins. With none, sampleRate keeps its
        // previous value and channelCount stays 0.
        for (int track = 0; track < this.extractor.getTrackCount(); track++) {
            MediaFormat trackFormat = this.extractor.getTrackFormat(track);
            trackFormat.setInteger("i-frame-interval", 1);
            if (trackFormat.getString("mime").startsWith("audio/")) {
                this.extractor.selectTrack(track);
                trackFormat.toString();
                ByteBuffer trackConfig = trackFormat.getByteBuffer("csd-0");
                for (int index = 0; index < trackConfig.capacity(); index++) {
                    byte value = trackConfig.array()[index];
                }
                this.sampleRate = trackFormat.getInteger("sample-rate");
                channelCount = trackFormat.getInteger("channel-count");
                break;
            }
        }
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString("mime", "audio/mp4a-latm");
        int rate = this.sampleRate;
        mediaFormat.setInteger("sample-rate", rate);
        mediaFormat.setInteger("channel-count", channelCount);
        // MPEG-4 AAC sampling frequency table: a rate's position here is its 4-bit frequency
        // index, so 44100 is index 4.
        int[] sampleRates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
        int rateIndex = -1;
        for (int index = 0; index < 12; index++) {
            if (sampleRates[index] == rate) {
                rateIndex = index;
            }
        }
        // A rate not in the table leaves mediaFormat null, so no decoder is created and the decode
        // loop never starts.
        if (rateIndex == -1) {
            mediaFormat = null;
        } else {
            // Two-byte AAC-LC config from the sample rate index and channel count.
            ByteBuffer config = ByteBuffer.allocate(2);
            // Object type 2 shifted left by 3 gives 16; the index is split across both bytes, and
            // the channel count fills bits 6 to 3 of the second. For 44100 Hz stereo, index 4
            // gives 0x12 and then 0x10.
            config.put((byte) ((rateIndex >> 1) | 16));
            config.position(1);
            config.put((byte) (((byte) (128 & (rateIndex << 7))) | (channelCount << 3)));
            // Flip sets the limit to 2 and the position back to 0, so the codec reads both bytes.
            config.flip();
            mediaFormat.setByteBuffer("csd-0", config);
            for (int index = 0; index < config.capacity(); index++) {
                byte value = config.array()[index];
            }
        }
        if (mediaFormat != null) {
            try {
                this.decoder = MediaCodec.createDecoderByType("audio/mp4a-latm");
                this.decoder.configure(mediaFormat, null, null, 0);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            MediaCodec codec = this.decoder;
            if (codec != null) {
                try {
                    codec.start();
                } catch (Exception unused) {
                }
                new Thread(this.decodeLoop).start();
            }
        }
    }
}
