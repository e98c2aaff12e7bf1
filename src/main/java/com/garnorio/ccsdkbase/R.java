package com.garnorio.ccsdkbase;

public final class R {
    public static final class string {
        public static int lion_text_copy = com.garnorio.pay.sdk.lion.R.string.lion_text_copy;
        public static int lion_text_sdk_name = com.garnorio.pay.sdk.lion.R.string.lion_text_sdk_name;
    }

    public static final class attr {
        public static int lion_plugin_attr = com.garnorio.pay.sdk.lion.R.attr.lion_plugin_attr;
    }

    public static final class xml {
        public static int file_paths = com.garnorio.pay.sdk.lion.R.xml.file_paths;
    }
}
