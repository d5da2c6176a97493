package io.rong.imlib.model;

/** Stand-in for the IM SDK's customer-service visitor info; the stand-in's chat does not use it. */
public class CSCustomServiceInfo {
    public static class Builder {
        /**
         * These setters ignore their argument, unlike the IM SDK's builder, which keeps each
         * value.
         */
        public Builder province(String s) {
            return this;
        }

        public Builder city(String s) {
            return this;
        }

        public Builder nickName(String s) {
            return this;
        }

        public Builder name(String s) {
            return this;
        }

        public Builder loginName(String s) {
            return this;
        }

        public Builder mobileNo(String s) {
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo();
        }
    }
}
