// Stand-in for the Youdao SDK (com.youdao.sdk.ydtranslate.TranslateParameters): settings of a
// text lookup, built by Builder.
package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

public final class TranslateParameters {

    private final String source;
    private final Language from;
    private final Language to;
    private final String sound;
    private final String voice;
    private final int timeout;

    private TranslateParameters(Builder builder) {
        source = builder.source;
        from = builder.from;
        to = builder.to;
        sound = builder.sound;
        voice = builder.voice;
        timeout = builder.timeout;
    }

    public String getSource() {
        return source;
    }

    public String getFromCode() {
        return from.getCode();
    }

    public String getToCode() {
        return to.getCode();
    }

    public String getSound() {
        return sound;
    }

    public String getVoice() {
        return voice;
    }

    /** In milliseconds. */
    public int getTimeout() {
        return timeout;
    }

    public static final class Builder {
        private String source;
        private Language from;
        private Language to;
        private String sound;
        private String voice;
        private int timeout;

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder from(Language from) {
            this.from = from;
            return this;
        }

        public Builder to(Language to) {
            this.to = to;
            return this;
        }

        public Builder sound(String sound) {
            this.sound = sound;
            return this;
        }

        public Builder voice(String voice) {
            this.voice = voice;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public TranslateParameters build() {
            return new TranslateParameters(this);
        }
    }
}
