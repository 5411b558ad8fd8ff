/*
 * Working replacement for the transfer settings of the Tencent Cloud COS SDK (com.tencent.cos.xml).
 * The sizes are kept; the replacement storage server takes each object in one PUT, so nothing is
 * sent in slices.
 */
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private final long divisionForCopy;
    private final long sliceSizeForCopy;
    private final long divisionForUpload;
    private final long sliceSizeForUpload;

    private TransferConfig(Builder builder) {
        divisionForCopy = builder.divisionForCopy;
        sliceSizeForCopy = builder.sliceSizeForCopy;
        divisionForUpload = builder.divisionForUpload;
        sliceSizeForUpload = builder.sliceSizeForUpload;
    }

    public static class Builder {
        private long divisionForCopy = 5 * 1024 * 1024;
        private long sliceSizeForCopy = 5 * 1024 * 1024;
        private long divisionForUpload = 2 * 1024 * 1024;
        private long sliceSizeForUpload = 1024 * 1024;

        public Builder setDividsionForCopy(long size) {
            divisionForCopy = size;
            return this;
        }

        public Builder setSliceSizeForCopy(long size) {
            sliceSizeForCopy = size;
            return this;
        }

        public Builder setDivisionForUpload(long size) {
            divisionForUpload = size;
            return this;
        }

        public Builder setSliceSizeForUpload(long size) {
            sliceSizeForUpload = size;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
