package com.melverio.api.promptclient;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int aaaaaaaa=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int r_dlg_bg=0x7f020002;
        public static final int r_dlg_cancel=0x7f020003;
        public static final int r_dlg_cancel_default=0x7f020004;
        public static final int r_dlg_cancel_pressed=0x7f020005;
        public static final int r_dlg_download=0x7f020006;
        public static final int r_dlg_download_default=0x7f020007;
        public static final int r_dlg_download_pressed=0x7f020008;
        public static final int r_icon=0x7f020009;
    }
    public static final class id {
        public static final int content_pannel=0x7f040007;
        public static final int description=0x7f04000f;
        public static final int icon=0x7f04000d;
        public static final int r_dlg_cancel=0x7f04000c;
        public static final int r_dlg_close=0x7f040000;
        public static final int r_dlg_desc=0x7f04000a;
        public static final int r_dlg_download=0x7f04000b;
        public static final int r_dlg_icon=0x7f040008;
        public static final int r_dlg_img_1=0x7f040001;
        public static final int r_dlg_img_2=0x7f040003;
        public static final int r_dlg_img_3=0x7f040005;
        public static final int r_dlg_title=0x7f040009;
        public static final int r_dlg_title_1=0x7f040002;
        public static final int r_dlg_title_2=0x7f040004;
        public static final int r_dlg_title_3=0x7f040006;
        public static final int title=0x7f04000e;
    }
    public static final class layout {
        public static final int r_dlg=0x7f030000;
        public static final int r_statusbar=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050006;
        public static final int share_content=0x7f050000;
        public static final int share_content_level=0x7f050003;
        public static final int share_content_level_mode=0x7f050004;
        public static final int share_content_score=0x7f050001;
        public static final int share_content_score_mode=0x7f050002;
        public static final int share_mcity=0x7f050005;
    }
}
