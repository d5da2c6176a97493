package io.rong.imageloader.core;

/** Stand-in for the IM SDK's image loader options: the images shown while loading and on failure. */
public class DisplayImageOptions {
    final int loadingRes;
    final int failRes;

    private DisplayImageOptions(Builder b) {
        loadingRes = b.loadingRes;
        failRes = b.failRes;
    }

    public static class Builder {
        private int loadingRes;
        private int failRes;

        public Builder showImageOnLoading(int res) {
            loadingRes = res;
            return this;
        }

        public Builder showImageOnFail(int res) {
            failRes = res;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
