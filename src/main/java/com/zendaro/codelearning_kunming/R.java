package com.zendaro.codelearning_kunming;

public final class R {
	public static final class anim {
		public static final int activity_translate_in=0x7f040000;
		public static final int activity_translate_out=0x7f040001;

		public static final int anim_left_enter=0x7f040002;

		public static final int anim_left_exit=0x7f040003;

		public static final int anim_right_enter=0x7f040004;

		public static final int anim_right_exit=0x7f040005;

		public static final int anim_right_left=0x7f040006;

		public static final int dropdown_in=0x7f040007;

		public static final int dropdown_mask_out=0x7f040008;

		public static final int dropdown_out=0x7f040009;
		/** listfootview显示animation */
		public static final int footer_appear=0x7f04000a;
		/** listfootview隐藏animation */
		public static final int footer_disappear=0x7f04000b;

		public static final int ppw_editer_enter=0x7f04000c;

		public static final int ppw_editer_exit=0x7f04000d;

		public static final int push_right_in=0x7f04000e;

		public static final int push_right_out=0x7f04000f;
		
		public static final int sf_progress_dialog_anim2=0x7f040010;
	}
	

	public static final class animator {
		public static final int info=0x7f050000;
	}
	

	public static final class array {
		public static final int alarm_set=0x7f0f0000;
		public static final int snooze_duration_entries=0x7f0f0001;
		public static final int snooze_duration_values=0x7f0f0002;
	}
	

	public static final class attr {
		/**  背景颜色 */
		public static final int AniBackColor=0x7f01004b;
		/**  前景颜色 */
		public static final int AniForeColor=0x7f01004c;

		public static final int CircleSmaller=0x7f01004d;

		public static final int CircleBackColor=0x7f01004e;

		public static final int exampleString=0x7f01004f;

		public static final int exampleDimension=0x7f010050;

		public static final int exampleColor=0x7f010051;

		public static final int exampleDrawable=0x7f010052;

		public static final int border_width=0x7f010000;

		public static final int border_color=0x7f010001;

		public static final int collapsed_height=0x7f010002;

		public static final int drag_scroll_start=0x7f010003;

		public static final int max_drag_scroll_speed=0x7f010004;

		public static final int drag_handle_id=0x7f010010;

		public static final int float_background_color=0x7f010005;

		public static final int remove_mode=0x7f010006;

		public static final int float_alpha=0x7f010008;

		public static final int track_drag_sort=0x7f010007;

		public static final int slide_shuffle_speed=0x7f010009;

		public static final int remove_animation_duration=0x7f01000a;

		public static final int drop_animation_duration=0x7f01000b;

		public static final int drag_enabled=0x7f01000c;

		public static final int sort_enabled=0x7f01000d;

		public static final int remove_enabled=0x7f01000e;

		public static final int drag_start_mode=0x7f01000f;

		public static final int fling_handle_id=0x7f010011;

		public static final int click_remove_id=0x7f010012;

		public static final int use_default_controller=0x7f010013;

		public static final int vpiCirclePageIndicatorStyle=0x7f010014;

		public static final int vpiIconPageIndicatorStyle=0x7f010015;

		public static final int vpiLinePageIndicatorStyle=0x7f010016;

		public static final int vpiTitlePageIndicatorStyle=0x7f010017;

		public static final int vpiTabPageIndicatorStyle=0x7f010018;

		public static final int vpiUnderlinePageIndicatorStyle=0x7f010019;

		public static final int centered=0x7f01001a;

		public static final int selectedColor=0x7f01001b;

		public static final int strokeWidth=0x7f01001c;

		public static final int unselectedColor=0x7f01001d;

		public static final int lineWidth=0x7f010024;

		public static final int gapWidth=0x7f010025;

		public static final int clipPadding=0x7f010026;

		public static final int footerColor=0x7f010027;

		public static final int footerLineHeight=0x7f010028;

		public static final int footerIndicatorStyle=0x7f010029;

		public static final int footerIndicatorHeight=0x7f01002a;

		public static final int footerIndicatorUnderlinePadding=0x7f01002b;

		public static final int footerPadding=0x7f01002c;

		public static final int linePosition=0x7f01002d;

		public static final int selectedBold=0x7f01002e;

		public static final int titlePadding=0x7f01002f;

		public static final int topPadding=0x7f010030;

		public static final int fades=0x7f010031;

		public static final int fadeDelay=0x7f010032;

		public static final int fadeLength=0x7f010033;

		public static final int customImageViewStyle=0x7f010034;

		public static final int circle=0x7f010035;

		public static final int radius_long=0x7f010036;

		public static final int selectedSize=0x7f010037;

		public static final int textColor=0x7f010038;

		public static final int textSize=0x7f010039;

		public static final int footerTriangleHeight=0x7f01003a;

		public static final int customTypeface=0x7f01003b;

		public static final int activeColor=0x7f01003d;

		public static final int circleSeparation=0x7f010042;

		public static final int activeRadius=0x7f010043;

		public static final int inactiveColor=0x7f01003e;

		public static final int fadeOut=0x7f01003f;

		public static final int inactiveType=0x7f010040;

		public static final int activeType=0x7f010041;

		public static final int sidebuffer=0x7f01003c;

		public static final int debugDraw=0x7f010047;

		public static final int horizontalSpacing=0x7f010044;

		public static final int verticalSpacing=0x7f010045;

		public static final int orientation=0x7f010046;

		public static final int layout_newLine=0x7f010048;

		public static final int layout_horizontalSpacing=0x7f010049;

		public static final int layout_verticalSpacing=0x7f01004a;

		public static final int fillColor=0x7f01001e;

		public static final int pageColor=0x7f01001f;

		public static final int radius=0x7f010020;

		public static final int strokeColor=0x7f010022;

		public static final int spacingWidt=0x7f010023;

		public static final int snap=0x7f010021;
	}
	

	public static final class bool {
		public static final int default_circle_indicator_centered=0x7f0b0000;

		public static final int default_circle_indicator_snap=0x7f0b0001;

		public static final int default_line_indicator_centered=0x7f0b0002;

		public static final int default_title_indicator_selected_bold=0x7f0b0003;

		public static final int default_underline_indicator_fades=0x7f0b0004;
	}
	
	
	public static final class color {
		public static final int  SDK_Text_gray=0x7f080000;
		public static final int  SDK_Text_moregray=0x7f080001;
		public static final int contents_text=0x7f080002;

		public static final int encode_view=0x7f080003;

		public static final int help_button_view=0x7f080004;

		public static final int help_view=0x7f080005;

		public static final int possible_result_points=0x7f080006;

		public static final int result_image_border=0x7f080007;

		public static final int result_minor_text=0x7f080008;

		public static final int result_points=0x7f080009;

		public static final int result_text=0x7f08000a;

		public static final int result_view=0x7f08000b;

		public static final int sbc_header_text=0x7f08000c;

		public static final int sbc_header_view=0x7f08000d;

		public static final int sbc_list_item=0x7f08000e;

		public static final int sbc_layout_view=0x7f08000f;

		public static final int sbc_page_number_text=0x7f080010;

		public static final int sbc_snippet_text=0x7f080011;

		public static final int share_text=0x7f080012;

		public static final int share_view=0x7f080013;

		public static final int status_text=0x7f080015;

		public static final int status_view=0x7f080014;

		public static final int transparent=0x7f080016;

		public static final int viewfinder_frame=0x7f080017;

		public static final int viewfinder_laser=0x7f080018;

		public static final int viewfinder_mask=0x7f080019;

		public static final int progress_blue=0x7f08001a;

		public static final int base_bg=0x7f08001b;

		public static final int msg_chat_bg=0x7f08001c;

		public static final int msg_emote_divider=0x7f08001d;

		public static final int color_bottom_bg=0x7f08001e;

		public static final int color_bottom_text_normal=0x7f08001f;

		public static final int color_bottom_text_press=0x7f080020;

		public static final int base_color_text_black=0x7f080021;

		public static final int base_color_text_gray=0x7f080022;

		public static final int base_color_text_white=0x7f080023;

		public static final int dialog_color_title=0x7f080024;

		public static final int vpi__background_holo_dark=0x7f080025;

		public static final int vpi__background_holo_light=0x7f080026;

		public static final int vpi__bright_foreground_holo_dark=0x7f080027;

		public static final int vpi__bright_foreground_holo_light=0x7f080028;

		public static final int vpi__bright_foreground_disabled_holo_dark=0x7f080029;

		public static final int vpi__bright_foreground_disabled_holo_light=0x7f08002a;

		public static final int vpi__bright_foreground_inverse_holo_dark=0x7f08002b;

		public static final int vpi__bright_foreground_inverse_holo_light=0x7f08002c;

		public static final int default_circle_indicator_fill_color=0x7f08002d;

		public static final int default_circle_indicator_page_color=0x7f08002e;

		public static final int default_circle_indicator_stroke_color=0x7f08002f;

		public static final int default_line_indicator_selected_color=0x7f080030;

		public static final int default_line_indicator_unselected_color=0x7f080031;

		public static final int default_title_indicator_footer_color=0x7f080032;

		public static final int default_title_indicator_selected_color=0x7f080033;

		public static final int default_title_indicator_text_color=0x7f080034;

		public static final int default_underline_indicator_selected_color=0x7f080035;

		public static final int background=0x7f080039;

		public static final int Text_gray=0x7f08003a;

		public static final int Text_setting=0x7f08003b;

		public static final int Text_moregray=0x7f08003c;

		public static final int gray=0x7f08003d;

		public static final int none=0x7f080038;

		public static final int TextColor=0x7f080037;

		public static final int titlebackgroundColor=0x7f080036;

		public static final int BGColor=0x7f08003f;

		public static final int titleColor=0x7f08003e;

		public static final int text_red=0x7f080045;

		public static final int text_green=0x7f080046;

		public static final int blue=0x7f080047;

		public static final int choose_eara_item_press_color=0x7f080048;

		public static final int subscribe_item_drag_stroke=0x7f080049;

		public static final int subscribe_item_selected_stroke=0x7f08004a;

		public static final int subscribe_item_disabled_stroke=0x7f08004b;

		public static final int subscribe_item_disabled_bg=0x7f08004c;

		public static final int subscribe_item_pressed_stroke=0x7f08004d;

		public static final int subscribe_item_pressed_bg=0x7f08004e;

		public static final int subscribe_item_normal_stroke=0x7f08004f;

		public static final int subscribe_item_normal_bg=0x7f080050;

		public static final int subscribe_item_selected_bg=0x7f080051;

		public static final int subscribe_item_text_color_pressed=0x7f080054;

		public static final int subscribe_item_text_color_pressed_night=0x7f080052;

		public static final int subscribe_item_selected_stroke_night=0x7f080053;

		public static final int subscribe_item_text_color_normal_night=0x7f080055;

		public static final int subscribe_item_text_color_normal=0x7f080058;

		public static final int subscribe_item_drag_bg=0x7f080059;

		public static final int default_text_night=0x7f080056;

		public static final int default_text=0x7f080057;

		public static final int red=0x7f080044;

		public static final int white=0x7f080042;

		public static final int lightgreen=0x7f08005a;

		public static final int green=0x7f08005b;

		public static final int newblue=0x7f08005c;

		public static final int newwhite=0x7f08005d;

		public static final int newblack=0x7f08005e;

		public static final int theme_blue=0x7f080060;

		public static final int floralwhite=0x7f08005f;

		public static final int black=0x7f080061;

		public static final int grey=0x7f080063;

		public static final int lightgray=0x7f080062;

		public static final int lightblue=0x7f080064;

		public static final int radiobg_press=0x7f080065;

		public static final int radiobg_normal=0x7f080066;

		public static final int titleBackground=0x7f080067;

		public static final int classification1=0x7f080068;

		public static final int classification2=0x7f080069;

		public static final int classification3=0x7f08006a;

		public static final int classification4=0x7f08006b;

		public static final int homecolor1=0x7f08006d;

		public static final int homecolor2=0x7f08006e;

		public static final int homecolor3=0x7f08006f;

		public static final int homecolor4=0x7f080070;

		public static final int homecolor5=0x7f080071;

		public static final int homecolor6=0x7f080072;

		public static final int linecolor=0x7f08006c;

		public static final int stand_bg=0x7f080074;

		public static final int font_black_content=0x7f080073;

		public static final int divide=0x7f080075;

		public static final int white_pressed=0x7f080076;

		public static final int font_black_6=0x7f080077;

		public static final int font_gray=0x7f080078;

		public static final int ghostwhite=0x7f080079;

		public static final int zhexi_main0=0x7f08007a;

		public static final int zhexi_main=0x7f08007b;

		public static final int zhexi_main2=0x7f08007c;

		public static final int user_top=0x7f08007d;

		public static final int msx_blue=0x7f08007f;

		public static final int msx_blue1=0x7f08007e;

		public static final int msx_gray2=0x7f080080;

		public static final int msx_top_background=0x7f080081;

		public static final int msx_background_gray2=0x7f080084;

		public static final int msx_background_gray=0x7f080083;

		public static final int msx_tab_gray=0x7f080082;

		public static final int msx_gray=0x7f080085;

		public static final int msx_background_choose0=0x7f080086;

		public static final int msx_background_choose1=0x7f080087;

		public static final int msx_background_choose2=0x7f080088;

		public static final int msx_background_choose3=0x7f080089;

		public static final int msx_font_icontitle_black=0x7f08008a;

		public static final int msx_font_title_black=0x7f08008b;

		public static final int msx_font_title2_black=0x7f08008c;

		public static final int msx_font_content_gray=0x7f08008d;

		public static final int msx_font_content_bule=0x7f08008e;

		public static final int msx_font_content_yellow=0x7f08008f;

		public static final int msx_font_title_green=0x7f080090;

		public static final int msx_line_gray2=0x7f080091;

		public static final int msx_line_gray3=0x7f080092;

		public static final int msx_line_top=0x7f080093;

		public static final int msx_line_gray=0x7f080094;

		public static final int msx_tag=0x7f080095;

		public static final int canvas=0x7f080096;

		public static final int page_indicator=0x7f080098;

		public static final int toolbar=0x7f080097;

		public static final int brkj_blue=0x7f080040;

		public static final int alpha_white=0x7f080043;

		public static final int line=0x7f080041;

		public static final int busy_indicator=0x7f080099;

		public static final int button_normal=0x7f08009a;

		public static final int button_pressed=0x7f08009b;

		public static final int text_normal=0x7f08009c;

		public static final int text_pressed=0x7f08009d;

		public static final int text_border_normal=0x7f08009e;

		public static final int text_border_pressed=0x7f08009f;

		public static final int text_border_focused=0x7f0800a0;

		public static final int seek_thumb=0x7f0800a1;

		public static final int seek_progress=0x7f0800a2;

		public static final int main_tab_text_selector=0x7f0800a3;

		public static final int subscribe_item_text_color=0x7f0800a4;

		public static final int template_itemtab_radiobutton_text=0x7f0800a5;

		public static final int vpi__dark_theme=0x7f0800a6;

		public static final int vpi__light_theme=0x7f0800a7;
	}
	

	public static final class dimen {
		public static final int acingWidth=0x7f0d0002;

		public static final int default_circle_indicator_radius=0x7f0d0000;

		public static final int default_circle_indicator_stroke_width=0x7f0d0001;

		public static final int default_line_indicator_line_width=0x7f0d0003;

		public static final int default_line_indicator_gap_width=0x7f0d0004;

		public static final int default_line_indicator_stroke_width=0x7f0d0005;

		public static final int default_title_indicator_clip_padding=0x7f0d0006;

		public static final int default_title_indicator_footer_line_height=0x7f0d0007;

		public static final int default_title_indicator_footer_indicator_height=0x7f0d0008;

		public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0d0009;

		public static final int default_title_indicator_footer_padding=0x7f0d000a;

		public static final int default_title_indicator_text_size=0x7f0d000b;

		public static final int default_title_indicator_title_padding=0x7f0d000c;

		public static final int default_title_indicator_top_padding=0x7f0d000d;

		public static final int activity_horizontal_margin=0x7f0d000e;

		public static final int activity_vertical_margin=0x7f0d000f;

		public static final int rdo2=0x7f0d0010;

		public static final int slidingmenu_offset=0x7f0d0011;

		public static final int list_padding=0x7f0d0012;

		public static final int shadow_width=0x7f0d0013;

		public static final int bigTextSize=0x7f0d0014;

		public static final int titleSize=0x7f0d0015;

		public static final int textSize=0x7f0d0016;

		public static final int padding=0x7f0d0017;

		public static final int margin=0x7f0d0018;

		public static final int toptextsize=0x7f0d0019;

		public static final int doc_height=0x7f0d001b;

		public static final int ui_10_dip=0x7f0d001a;

		public static final int x1=0x7f0d001c;

		public static final int x2=0x7f0d001d;

		public static final int x10=0x7f0d0025;

		public static final int x11=0x7f0d0026;

		public static final int x12=0x7f0d0027;

		public static final int x13=0x7f0d0028;

		public static final int x14=0x7f0d0029;

		public static final int x15=0x7f0d002a;

		public static final int x16=0x7f0d002b;

		public static final int x17=0x7f0d002c;

		public static final int x18=0x7f0d002d;

		public static final int x19=0x7f0d002e;

		public static final int x20=0x7f0d002f;

		public static final int msx_topbar=0x7f0d0849;

		public static final int msx_img_news_list_weight=0x7f0d084b;

		public static final int msx_img_news_list_height=0x7f0d084c;

		public static final int msx_img_course_list_weight=0x7f0d084d;

		public static final int msx_img_course_list_height=0x7f0d084e;

		public static final int msx_img_list_circle=0x7f0d084f;

		public static final int msx_img_viewflow_height=0x7f0d084a;

		public static final int msx_font_title_1=0x7f0d0850;

		public static final int msx_font_title_1_small=0x7f0d0852;

		public static final int msx_font_title_3=0x7f0d0851;

		public static final int msx_font_title_2=0x7f0d0854;

		public static final int msx_font_title_1_icon=0x7f0d0853;

		public static final int msx_font_content=0x7f0d0855;

		public static final int msx_font_content_small=0x7f0d0856;

		public static final int msx_div_normal=0x7f0d0857;

		public static final int msx_div_adjust_text=0x7f0d0858;

		public static final int msx_div_inner=0x7f0d0859;

		public static final int msx_div_inner_small=0x7f0d085a;

		public static final int msx_div_inner_big=0x7f0d085b;

		public static final int msx_img_userhead=0x7f0d085c;

		public static final int msx_img_userhead_small=0x7f0d085d;

		public static final int msx_tag_corner_radius=0x7f0d085e;

		public static final int x100=0x7f0d007f;

		public static final int x101=0x7f0d0080;

		public static final int x102=0x7f0d0081;

		public static final int x103=0x7f0d0082;

		public static final int x104=0x7f0d0083;

		public static final int x105=0x7f0d0084;

		public static final int x106=0x7f0d0085;

		public static final int x107=0x7f0d0086;

		public static final int x108=0x7f0d0087;

		public static final int x109=0x7f0d0088;

		public static final int x110=0x7f0d0089;

		public static final int x111=0x7f0d008a;

		public static final int x112=0x7f0d008b;

		public static final int x113=0x7f0d008c;

		public static final int x114=0x7f0d008d;

		public static final int x115=0x7f0d008e;

		public static final int x116=0x7f0d008f;

		public static final int x117=0x7f0d0090;

		public static final int x118=0x7f0d0091;

		public static final int x119=0x7f0d0092;

		public static final int x120=0x7f0d0093;

		public static final int x121=0x7f0d0094;

		public static final int x122=0x7f0d0095;

		public static final int x123=0x7f0d0096;

		public static final int x124=0x7f0d0097;

		public static final int x125=0x7f0d0098;

		public static final int x126=0x7f0d0099;

		public static final int x127=0x7f0d009a;

		public static final int x128=0x7f0d009b;

		public static final int x129=0x7f0d009c;

		public static final int x130=0x7f0d009d;

		public static final int x131=0x7f0d009e;

		public static final int x132=0x7f0d009f;

		public static final int x133=0x7f0d00a0;

		public static final int x134=0x7f0d00a1;

		public static final int x135=0x7f0d00a2;

		public static final int x136=0x7f0d00a3;

		public static final int x137=0x7f0d00a4;

		public static final int x138=0x7f0d00a5;

		public static final int x139=0x7f0d00a6;

		public static final int x140=0x7f0d00a7;

		public static final int x141=0x7f0d00a8;

		public static final int x142=0x7f0d00a9;

		public static final int x143=0x7f0d00aa;

		public static final int x144=0x7f0d00ab;

		public static final int x145=0x7f0d00ac;

		public static final int x146=0x7f0d00ad;

		public static final int x147=0x7f0d00ae;

		public static final int x148=0x7f0d00af;

		public static final int x149=0x7f0d00b0;

		public static final int x150=0x7f0d00b1;

		public static final int x151=0x7f0d00b2;

		public static final int x152=0x7f0d00b3;

		public static final int x153=0x7f0d00b4;

		public static final int x154=0x7f0d00b5;

		public static final int x155=0x7f0d00b6;

		public static final int x156=0x7f0d00b7;

		public static final int x157=0x7f0d00b8;

		public static final int x158=0x7f0d00b9;

		public static final int x159=0x7f0d00ba;

		public static final int x160=0x7f0d00bb;

		public static final int x161=0x7f0d00bc;

		public static final int x162=0x7f0d00bd;

		public static final int x163=0x7f0d00be;

		public static final int x164=0x7f0d00bf;

		public static final int x165=0x7f0d00c0;

		public static final int x166=0x7f0d00c1;

		public static final int x167=0x7f0d00c2;

		public static final int x168=0x7f0d00c3;

		public static final int x169=0x7f0d00c4;

		public static final int x170=0x7f0d00c5;

		public static final int x171=0x7f0d00c6;

		public static final int x172=0x7f0d00c7;

		public static final int x173=0x7f0d00c8;

		public static final int x174=0x7f0d00c9;

		public static final int x175=0x7f0d00ca;

		public static final int x176=0x7f0d00cb;

		public static final int x177=0x7f0d00cc;

		public static final int x178=0x7f0d00cd;

		public static final int x179=0x7f0d00ce;

		public static final int x180=0x7f0d00cf;

		public static final int x181=0x7f0d00d0;

		public static final int x182=0x7f0d00d1;

		public static final int x183=0x7f0d00d2;

		public static final int x184=0x7f0d00d3;

		public static final int x185=0x7f0d00d4;

		public static final int x186=0x7f0d00d5;

		public static final int x187=0x7f0d00d6;

		public static final int x188=0x7f0d00d7;

		public static final int x189=0x7f0d00d8;

		public static final int x190=0x7f0d00d9;

		public static final int x191=0x7f0d00da;

		public static final int x192=0x7f0d00db;

		public static final int x193=0x7f0d00dc;

		public static final int x194=0x7f0d00dd;

		public static final int x195=0x7f0d00de;

		public static final int x196=0x7f0d00df;

		public static final int x197=0x7f0d00e0;

		public static final int x198=0x7f0d00e1;

		public static final int x199=0x7f0d00e2;

		public static final int x200=0x7f0d00e3;

		public static final int x201=0x7f0d00e4;
	}
}
