package com.mylhyl.crlayout;

public final class R {
	public static final class attr {
		public static final int back_top_img = 0x7f0101ad;
		public static final int back_top_img_margin_bottom = 0x7f0101af;
		public static final int back_top_img_margin_right = 0x7f0101ae;
		public static final int empty_text = 0x7f0101ac;
		public static final int layoutManager = 0x7f010151;
		public static final int load_animator = 0x7f0101ab;
		public static final int load_completed_text = 0x7f0101aa;
		public static final int load_indeterminate_drawable = 0x7f0101a9;
		public static final int load_layout = 0x7f0101a7;
		public static final int load_text = 0x7f0101a8;
		public static final int need_show_back_to_top_img = 0x7f0101b0;
		public static final int need_to_top_img_anim = 0x7f0101b1;
		public static final int reverseLayout = 0x7f010153;
		public static final int spanCount = 0x7f010152;
		public static final int srollbars = 0x7f0101b2;
		public static final int stackFromEnd = 0x7f010154;
	}

	public static final class dimen {
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080800;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f080801;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f080802;
	}

	public static final class id {
		public static final int item_touch_helper_previous_elevation = 0x7f0f0010;
	}

	public static final class mipmap {
		public static final int back_to_top = 0x7f03000d;
	}

	public static final class styleable {
		public static final int[] RecyclerView = new int[] { 0x010100c4,
				0x7f010151, 0x7f010152, 0x7f010153, 0x7f010154 };
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_stackFromEnd = 4;
		public static final int[] crLayout = new int[] { 0x7f0101a7, 0x7f0101a8,
				0x7f0101a9, 0x7f0101aa, 0x7f0101ab, 0x7f0101ac, 0x7f0101ad,
				0x7f0101ae, 0x7f0101af, 0x7f0101b0, 0x7f0101b1, 0x7f0101b2 };
		public static final int crLayout_back_top_img = 6;
		public static final int crLayout_back_top_img_margin_bottom = 8;
		public static final int crLayout_back_top_img_margin_right = 7;
		public static final int crLayout_empty_text = 5;
		public static final int crLayout_load_animator = 4;
		public static final int crLayout_load_completed_text = 3;
		public static final int crLayout_load_indeterminate_drawable = 2;
		public static final int crLayout_load_layout = 0;
		public static final int crLayout_load_text = 1;
		public static final int crLayout_need_show_back_to_top_img = 9;
		public static final int crLayout_need_to_top_img_anim = 10;
		public static final int crLayout_srollbars = 11;
	}
}
