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
		public static final int x21 = 2131558448;
		public static final int x22 = 2131558449;
		public static final int x23 = 2131558450;
		public static final int x24 = 2131558451;
		public static final int x25 = 2131558452;
		public static final int x26 = 2131558453;
		public static final int x27 = 2131558454;
		public static final int x28 = 2131558455;
		public static final int x29 = 2131558456;
		public static final int x30 = 2131558457;
		public static final int x31 = 2131558458;
		public static final int x32 = 2131558459;
		public static final int x33 = 2131558460;
		public static final int x34 = 2131558461;
		public static final int x35 = 2131558462;
		public static final int x36 = 2131558463;
		public static final int x37 = 2131558464;
		public static final int x38 = 2131558465;
		public static final int x39 = 2131558466;
		public static final int x3 = 2131558430;

		public static final int x40 = 2131558467;
		public static final int x41 = 2131558468;
		public static final int x42 = 2131558469;
		public static final int x43 = 2131558470;
		public static final int x44 = 2131558471;
		public static final int x45 = 2131558472;
		public static final int x46 = 2131558473;
		public static final int x47 = 2131558474;
		public static final int x48 = 2131558475;
		public static final int x49 = 2131558476;
		public static final int x4 = 2131558431;

		public static final int x50 = 2131558477;
		public static final int x51 = 2131558478;
		public static final int x52 = 2131558479;
		public static final int x53 = 2131558480;
		public static final int x54 = 2131558481;
		public static final int x55 = 2131558482;
		public static final int x56 = 2131558483;
		public static final int x57 = 2131558484;
		public static final int x58 = 2131558485;
		public static final int x59 = 2131558486;
		public static final int x5 = 2131558432;

		public static final int x60 = 2131558487;
		public static final int x61 = 2131558488;
		public static final int x62 = 2131558489;
		public static final int x63 = 2131558490;
		public static final int x64 = 2131558491;
		public static final int x65 = 2131558492;
		public static final int x66 = 2131558493;
		public static final int x67 = 2131558494;
		public static final int x68 = 2131558495;
		public static final int x6 = 2131558433;

		public static final int x202 = 2131558629;
		public static final int x203 = 2131558630;
		public static final int x204 = 2131558631;
		public static final int x205 = 2131558632;
		public static final int x206 = 2131558633;
		public static final int x207 = 2131558634;
		public static final int x208 = 2131558635;
		public static final int x209 = 2131558636;
		public static final int x210 = 2131558637;
		public static final int x211 = 2131558638;
		public static final int x212 = 2131558639;
		public static final int x213 = 2131558640;
		public static final int x214 = 2131558641;
		public static final int x215 = 2131558642;
		public static final int x216 = 2131558643;
		public static final int x217 = 2131558644;
		public static final int x218 = 2131558645;
		public static final int x219 = 2131558646;
		public static final int x220 = 2131558647;
		public static final int x221 = 2131558648;
		public static final int x222 = 2131558649;
		public static final int x223 = 2131558650;
		public static final int x224 = 2131558651;
		public static final int x225 = 2131558652;
		public static final int x226 = 2131558653;
		public static final int x227 = 2131558654;
		public static final int x228 = 2131558655;
		public static final int x229 = 2131558656;
		public static final int x230 = 2131558657;
		public static final int x231 = 2131558658;
		public static final int x232 = 2131558659;
		public static final int x233 = 2131558660;
		public static final int x234 = 2131558661;
		public static final int x235 = 2131558662;
		public static final int x236 = 2131558663;
		public static final int x237 = 2131558664;
		public static final int x238 = 2131558665;
		public static final int x239 = 2131558666;
		public static final int x240 = 2131558667;
		public static final int x241 = 2131558668;
		public static final int x242 = 2131558669;
		public static final int x243 = 2131558670;
		public static final int x244 = 2131558671;
		public static final int x245 = 2131558672;
		public static final int x246 = 2131558673;
		public static final int x247 = 2131558674;
		public static final int x248 = 2131558675;
		public static final int x249 = 2131558676;
		public static final int x250 = 2131558677;
		public static final int x251 = 2131558678;
		public static final int x252 = 2131558679;
		public static final int x253 = 2131558680;
		public static final int x254 = 2131558681;
		public static final int x255 = 2131558682;
		public static final int x256 = 2131558683;
		public static final int x257 = 2131558684;
		public static final int x258 = 2131558685;
		public static final int x259 = 2131558686;
		public static final int x260 = 2131558687;
		public static final int x261 = 2131558688;
		public static final int x262 = 2131558689;
		public static final int x263 = 2131558690;
		public static final int x264 = 2131558691;
		public static final int x265 = 2131558692;
		public static final int x266 = 2131558693;
		public static final int x267 = 2131558694;
		public static final int x268 = 2131558695;
		public static final int x269 = 2131558696;
		public static final int x270 = 2131558697;
		public static final int x271 = 2131558698;
		public static final int x272 = 2131558699;
		public static final int x273 = 2131558700;
		public static final int x274 = 2131558701;
		public static final int x275 = 2131558702;
		public static final int x276 = 2131558703;
		public static final int x277 = 2131558704;
		public static final int x278 = 2131558705;
		public static final int x279 = 2131558706;
		public static final int x280 = 2131558707;
		public static final int x281 = 2131558708;
		public static final int x282 = 2131558709;
		public static final int x283 = 2131558710;
		public static final int x284 = 2131558711;
		public static final int x285 = 2131558712;
		public static final int x286 = 2131558713;
		public static final int x287 = 2131558714;
		public static final int x288 = 2131558715;
		public static final int x289 = 2131558716;
		public static final int x290 = 2131558717;
		public static final int x291 = 2131558718;
		public static final int x292 = 2131558719;
		public static final int x293 = 2131558720;
		public static final int x294 = 2131558721;
		public static final int x295 = 2131558722;
		public static final int x296 = 2131558723;
		public static final int x297 = 2131558724;
		public static final int x298 = 2131558725;
		public static final int x299 = 2131558726;
		public static final int x300 = 2131558727;
		public static final int x301 = 2131558728;
		public static final int x302 = 2131558729;
		public static final int x303 = 2131558730;
		public static final int x304 = 2131558731;
		public static final int x305 = 2131558732;
		public static final int x306 = 2131558733;
		public static final int x307 = 2131558734;
		public static final int x308 = 2131558735;
		public static final int x309 = 2131558736;
		public static final int x310 = 2131558737;
		public static final int x311 = 2131558738;
		public static final int x312 = 2131558739;
		public static final int x313 = 2131558740;
		public static final int x314 = 2131558741;
		public static final int x315 = 2131558742;
		public static final int x316 = 2131558743;
		public static final int x317 = 2131558744;
		public static final int x318 = 2131558745;
		public static final int x319 = 2131558746;
		public static final int x320 = 2131558747;
		public static final int x321 = 2131558748;
		public static final int x322 = 2131558749;
		public static final int x323 = 2131558750;
		public static final int x324 = 2131558751;
		public static final int x325 = 2131558752;
		public static final int x326 = 2131558753;
		public static final int x327 = 2131558754;
		public static final int x328 = 2131558755;
		public static final int x329 = 2131558756;
		public static final int x330 = 2131558757;
		public static final int x331 = 2131558758;
		public static final int x332 = 2131558759;
		public static final int x333 = 2131558760;
		public static final int x334 = 2131558761;
		public static final int x335 = 2131558762;
		public static final int x336 = 2131558763;
		public static final int x337 = 2131558764;
		public static final int x338 = 2131558765;
		public static final int x339 = 2131558766;
		public static final int x340 = 2131558767;
		public static final int x341 = 2131558768;
		public static final int x342 = 2131558769;
		public static final int x343 = 2131558770;
		public static final int x344 = 2131558771;
		public static final int x345 = 2131558772;
		public static final int x346 = 2131558773;
		public static final int x347 = 2131558774;
		public static final int x348 = 2131558775;
		public static final int x349 = 2131558776;
		public static final int x350 = 2131558777;
		public static final int x351 = 2131558778;
		public static final int x352 = 2131558779;
		public static final int x353 = 2131558780;
		public static final int x354 = 2131558781;
		public static final int x355 = 2131558782;
		public static final int x356 = 2131558783;
		public static final int x357 = 2131558784;
		public static final int x358 = 2131558785;
		public static final int x359 = 2131558786;
		public static final int x360 = 2131558787;
		public static final int x361 = 2131558788;
		public static final int x362 = 2131558789;
		public static final int x363 = 2131558790;
		public static final int x364 = 2131558791;
		public static final int x365 = 2131558792;
		public static final int x366 = 2131558793;
		public static final int x367 = 2131558794;
		public static final int x368 = 2131558795;
		public static final int x369 = 2131558796;
		public static final int x370 = 2131558797;
		public static final int x371 = 2131558798;
		public static final int x372 = 2131558799;
		public static final int x373 = 2131558800;
		public static final int x374 = 2131558801;
		public static final int x375 = 2131558802;
		public static final int x376 = 2131558803;
		public static final int x377 = 2131558804;
		public static final int x378 = 2131558805;
		public static final int x379 = 2131558806;
		public static final int x380 = 2131558807;
		public static final int x381 = 2131558808;
		public static final int x382 = 2131558809;
		public static final int x383 = 2131558810;
		public static final int x384 = 2131558811;
		public static final int x385 = 2131558812;
		public static final int x386 = 2131558813;
		public static final int x387 = 2131558814;
		public static final int x388 = 2131558815;
		public static final int x389 = 2131558816;
		public static final int x390 = 2131558817;
		public static final int x391 = 2131558818;
		public static final int x392 = 2131558819;
		public static final int x393 = 2131558820;
		public static final int x394 = 2131558821;
		public static final int x395 = 2131558822;
		public static final int x396 = 2131558823;
		public static final int x397 = 2131558824;
		public static final int x398 = 2131558825;
		public static final int x399 = 2131558826;
		public static final int x400 = 2131558827;
		public static final int x401 = 2131558828;
		public static final int x402 = 2131558829;
		public static final int x403 = 2131558830;
		public static final int x404 = 2131558831;
		public static final int x405 = 2131558832;
		public static final int x406 = 2131558833;
		public static final int x407 = 2131558834;
		public static final int x408 = 2131558835;
		public static final int x409 = 2131558836;
		public static final int x410 = 2131558837;
		public static final int x411 = 2131558838;
		public static final int x412 = 2131558839;
		public static final int x413 = 2131558840;
		public static final int x414 = 2131558841;
		public static final int x415 = 2131558842;
		public static final int x416 = 2131558843;
		public static final int x417 = 2131558844;
		public static final int x418 = 2131558845;
		public static final int x419 = 2131558846;
		public static final int x420 = 2131558847;
		public static final int x421 = 2131558848;
		public static final int x422 = 2131558849;
		public static final int x423 = 2131558850;
		public static final int x424 = 2131558851;
		public static final int x425 = 2131558852;
		public static final int x426 = 2131558853;
		public static final int x427 = 2131558854;
		public static final int x428 = 2131558855;
		public static final int x429 = 2131558856;
		public static final int x430 = 2131558857;
		public static final int x431 = 2131558858;
		public static final int x432 = 2131558859;
		public static final int x433 = 2131558860;
		public static final int x434 = 2131558861;
		public static final int x435 = 2131558862;
		public static final int x436 = 2131558863;
		public static final int x437 = 2131558864;
		public static final int x438 = 2131558865;
		public static final int x439 = 2131558866;
		public static final int x440 = 2131558867;
		public static final int x441 = 2131558868;
		public static final int x442 = 2131558869;
		public static final int x443 = 2131558870;
		public static final int x444 = 2131558871;
		public static final int x445 = 2131558872;
		public static final int x446 = 2131558873;
		public static final int x447 = 2131558874;
		public static final int x448 = 2131558875;
		public static final int x449 = 2131558876;
		public static final int x450 = 2131558877;
		public static final int x451 = 2131558878;
		public static final int x452 = 2131558879;
		public static final int x453 = 2131558880;
		public static final int x454 = 2131558881;
		public static final int x455 = 2131558882;
		public static final int x456 = 2131558883;
		public static final int x457 = 2131558884;
		public static final int x458 = 2131558885;
		public static final int x459 = 2131558886;
		public static final int x460 = 2131558887;
		public static final int x461 = 2131558888;
		public static final int x462 = 2131558889;
		public static final int x463 = 2131558890;
		public static final int x464 = 2131558891;
		public static final int x465 = 2131558892;
		public static final int x466 = 2131558893;
		public static final int x467 = 2131558894;
		public static final int x468 = 2131558895;
		public static final int x469 = 2131558896;
		public static final int x470 = 2131558897;
		public static final int x471 = 2131558898;
		public static final int x472 = 2131558899;
		public static final int x473 = 2131558900;
		public static final int x474 = 2131558901;
		public static final int x475 = 2131558902;
		public static final int x476 = 2131558903;
		public static final int x477 = 2131558904;
		public static final int x478 = 2131558905;
		public static final int x479 = 2131558906;
		public static final int x480 = 2131558907;
		public static final int x481 = 2131558908;
		public static final int x482 = 2131558909;
		public static final int x483 = 2131558910;
		public static final int x484 = 2131558911;
		public static final int x485 = 2131558912;
		public static final int x486 = 2131558913;
		public static final int x487 = 2131558914;
		public static final int x488 = 2131558915;
		public static final int x489 = 2131558916;
		public static final int x490 = 2131558917;
		public static final int x491 = 2131558918;
		public static final int x492 = 2131558919;
		public static final int x493 = 2131558920;
		public static final int x494 = 2131558921;
		public static final int x495 = 2131558922;
		public static final int x496 = 2131558923;
		public static final int x497 = 2131558924;
		public static final int x498 = 2131558925;
		public static final int x499 = 2131558926;
		public static final int x500 = 2131558927;
		public static final int x501 = 2131558928;
		public static final int x502 = 2131558929;
		public static final int x503 = 2131558930;
		public static final int x504 = 2131558931;
		public static final int x505 = 2131558932;
		public static final int x506 = 2131558933;
		public static final int x507 = 2131558934;
		public static final int x508 = 2131558935;
		public static final int x509 = 2131558936;
		public static final int x510 = 2131558937;
		public static final int x511 = 2131558938;
		public static final int x512 = 2131558939;
		public static final int x513 = 2131558940;
		public static final int x514 = 2131558941;
		public static final int x515 = 2131558942;
		public static final int x516 = 2131558943;
		public static final int x517 = 2131558944;
		public static final int x518 = 2131558945;
		public static final int x519 = 2131558946;
		public static final int x520 = 2131558947;
		public static final int x521 = 2131558948;
		public static final int x522 = 2131558949;
		public static final int x523 = 2131558950;
		public static final int x524 = 2131558951;
		public static final int x525 = 2131558952;
		public static final int x526 = 2131558953;
		public static final int x527 = 2131558954;
		public static final int x528 = 2131558955;
		public static final int x529 = 2131558956;
		public static final int x530 = 2131558957;
		public static final int x531 = 2131558958;
		public static final int x532 = 2131558959;
		public static final int x533 = 2131558960;
		public static final int x534 = 2131558961;
		public static final int x535 = 2131558962;
		public static final int x536 = 2131558963;
		public static final int x537 = 2131558964;
		public static final int x538 = 2131558965;
		public static final int x539 = 2131558966;
		public static final int x540 = 2131558967;
		public static final int x541 = 2131558968;
		public static final int x542 = 2131558969;
		public static final int x543 = 2131558970;
		public static final int x544 = 2131558971;
		public static final int x545 = 2131558972;
		public static final int x546 = 2131558973;
		public static final int x547 = 2131558974;
		public static final int x548 = 2131558975;
		public static final int x549 = 2131558976;
		public static final int x550 = 2131558977;
		public static final int x551 = 2131558978;
		public static final int x552 = 2131558979;
		public static final int x553 = 2131558980;
		public static final int x554 = 2131558981;
		public static final int x555 = 2131558982;
		public static final int x556 = 2131558983;
		public static final int x557 = 2131558984;
		public static final int x558 = 2131558985;
		public static final int x559 = 2131558986;
		public static final int x560 = 2131558987;
		public static final int x561 = 2131558988;
		public static final int x562 = 2131558989;
		public static final int x563 = 2131558990;
		public static final int x564 = 2131558991;
		public static final int x565 = 2131558992;
		public static final int x566 = 2131558993;
		public static final int x567 = 2131558994;
		public static final int x568 = 2131558995;
		public static final int x569 = 2131558996;
		public static final int x570 = 2131558997;
		public static final int x571 = 2131558998;
		public static final int x572 = 2131558999;
		public static final int x573 = 2131559000;
		public static final int x574 = 2131559001;
		public static final int x575 = 2131559002;
		public static final int x576 = 2131559003;
		public static final int x577 = 2131559004;
		public static final int x578 = 2131559005;
		public static final int x579 = 2131559006;
		public static final int x580 = 2131559007;
		public static final int x581 = 2131559008;
		public static final int x582 = 2131559009;
		public static final int x583 = 2131559010;
		public static final int x584 = 2131559011;
		public static final int x585 = 2131559012;
		public static final int x586 = 2131559013;
		public static final int x587 = 2131559014;
		public static final int x588 = 2131559015;
		public static final int x589 = 2131559016;
		public static final int x590 = 2131559017;
		public static final int x591 = 2131559018;
		public static final int x592 = 2131559019;
		public static final int x593 = 2131559020;
		public static final int x594 = 2131559021;
		public static final int x595 = 2131559022;
		public static final int x596 = 2131559023;
		public static final int x597 = 2131559024;
		public static final int x598 = 2131559025;
		public static final int x599 = 2131559026;
		public static final int x600 = 2131559027;
		public static final int x601 = 2131559028;
		public static final int x602 = 2131559029;
		public static final int x603 = 2131559030;
		public static final int x604 = 2131559031;
		public static final int x605 = 2131559032;
		public static final int x606 = 2131559033;
		public static final int x607 = 2131559034;
		public static final int x608 = 2131559035;
		public static final int x609 = 2131559036;
		public static final int x610 = 2131559037;
		public static final int x611 = 2131559038;
		public static final int x612 = 2131559039;
		public static final int x613 = 2131559040;
		public static final int x614 = 2131559041;
		public static final int x615 = 2131559042;
		public static final int x616 = 2131559043;
		public static final int x617 = 2131559044;
		public static final int x618 = 2131559045;
		public static final int x619 = 2131559046;
		public static final int x620 = 2131559047;
		public static final int x621 = 2131559048;
		public static final int x622 = 2131559049;
		public static final int x623 = 2131559050;
		public static final int x624 = 2131559051;
		public static final int x625 = 2131559052;
		public static final int x626 = 2131559053;
		public static final int x627 = 2131559054;
		public static final int x628 = 2131559055;
		public static final int x629 = 2131559056;
		public static final int x630 = 2131559057;
		public static final int x631 = 2131559058;
		public static final int x632 = 2131559059;
		public static final int x633 = 2131559060;
		public static final int x634 = 2131559061;
		public static final int x635 = 2131559062;
		public static final int x636 = 2131559063;
		public static final int x637 = 2131559064;
		public static final int x638 = 2131559065;
		public static final int x639 = 2131559066;
		public static final int x640 = 2131559067;
		public static final int x641 = 2131559068;
		public static final int x642 = 2131559069;
		public static final int x643 = 2131559070;
		public static final int x644 = 2131559071;
		public static final int x645 = 2131559072;
		public static final int x646 = 2131559073;
		public static final int x647 = 2131559074;
		public static final int x648 = 2131559075;
		public static final int x649 = 2131559076;
		public static final int x650 = 2131559077;
		public static final int x651 = 2131559078;
		public static final int x652 = 2131559079;
		public static final int x653 = 2131559080;
		public static final int x654 = 2131559081;
		public static final int x655 = 2131559082;
		public static final int x656 = 2131559083;
		public static final int x657 = 2131559084;
		public static final int x658 = 2131559085;
		public static final int x659 = 2131559086;
		public static final int x660 = 2131559087;
		public static final int x661 = 2131559088;
		public static final int x662 = 2131559089;
		public static final int x663 = 2131559090;
		public static final int x664 = 2131559091;
		public static final int x665 = 2131559092;
		public static final int x666 = 2131559093;
		public static final int x667 = 2131559094;
		public static final int x668 = 2131559095;
		public static final int x669 = 2131559096;
		public static final int x670 = 2131559097;
		public static final int x671 = 2131559098;
		public static final int x672 = 2131559099;
		public static final int x673 = 2131559100;
		public static final int x674 = 2131559101;
		public static final int x675 = 2131559102;
		public static final int x676 = 2131559103;
		public static final int x677 = 2131559104;
		public static final int x678 = 2131559105;
		public static final int x679 = 2131559106;
		public static final int x680 = 2131559107;
		public static final int x681 = 2131559108;
		public static final int x682 = 2131559109;
		public static final int x683 = 2131559110;
		public static final int x684 = 2131559111;
		public static final int x685 = 2131559112;
		public static final int x686 = 2131559113;
		public static final int y650 = 2131559827;
		public static final int y651 = 2131559828;
		public static final int y652 = 2131559829;
		public static final int y653 = 2131559830;
		public static final int y654 = 2131559831;
		public static final int y655 = 2131559832;
		public static final int y656 = 2131559833;
		public static final int y657 = 2131559834;
		public static final int y658 = 2131559835;
		public static final int y659 = 2131559836;
		public static final int y66 = 2131559243;
		public static final int y660 = 2131559837;
		public static final int y661 = 2131559838;
		public static final int y662 = 2131559839;
		public static final int y663 = 2131559840;
		public static final int y664 = 2131559841;
		public static final int y665 = 2131559842;
		public static final int y666 = 2131559843;
		public static final int y667 = 2131559844;
		public static final int y668 = 2131559845;
		public static final int y669 = 2131559846;
		public static final int y67 = 2131559244;
		public static final int y670 = 2131559847;
		public static final int y671 = 2131559848;
		public static final int y672 = 2131559849;
		public static final int y673 = 2131559850;
		public static final int y674 = 2131559851;
		public static final int y675 = 2131559852;
		public static final int y676 = 2131559853;
		public static final int y677 = 2131559854;
		public static final int y678 = 2131559855;
		public static final int y679 = 2131559856;
		public static final int y68 = 2131559245;
		public static final int y680 = 2131559857;
		public static final int y681 = 2131559858;
		public static final int y682 = 2131559859;
		public static final int y683 = 2131559860;
		public static final int y684 = 2131559861;
		public static final int y685 = 2131559862;
		public static final int y686 = 2131559863;
		public static final int y687 = 2131559864;
		public static final int y688 = 2131559865;
		public static final int y689 = 2131559866;
		public static final int y69 = 2131559246;
		public static final int y690 = 2131559867;
		public static final int y691 = 2131559868;
		public static final int y692 = 2131559869;
		public static final int y693 = 2131559870;
		public static final int y694 = 2131559871;
		public static final int y695 = 2131559872;
		public static final int y696 = 2131559873;
		public static final int y697 = 2131559874;
		public static final int y698 = 2131559875;
		public static final int y699 = 2131559876;
		public static final int y7 = 2131559184;
		public static final int y70 = 2131559247;
		public static final int y700 = 2131559877;
		public static final int y701 = 2131559878;
		public static final int y702 = 2131559879;
		public static final int y703 = 2131559880;
		public static final int y704 = 2131559881;
		public static final int y705 = 2131559882;
		public static final int y706 = 2131559883;
		public static final int y707 = 2131559884;
		public static final int y708 = 2131559885;
		public static final int y709 = 2131559886;
		public static final int y71 = 2131559248;
		public static final int y710 = 2131559887;
		public static final int y711 = 2131559888;
		public static final int y712 = 2131559889;
		public static final int y713 = 2131559890;
		public static final int y714 = 2131559891;
		public static final int y715 = 2131559892;
		public static final int y716 = 2131559893;
		public static final int y717 = 2131559894;
		public static final int y718 = 2131559895;
		public static final int y719 = 2131559896;
		public static final int y72 = 2131559249;
		public static final int y720 = 2131559897;
		public static final int y721 = 2131559898;
		public static final int y722 = 2131559899;
		public static final int y723 = 2131559900;
		public static final int y724 = 2131559901;
		public static final int y725 = 2131559902;
		public static final int y726 = 2131559903;
		public static final int y727 = 2131559904;
		public static final int y728 = 2131559905;
		public static final int y729 = 2131559906;
		public static final int y73 = 2131559250;
		public static final int y730 = 2131559907;
		public static final int y731 = 2131559908;
		public static final int y732 = 2131559909;
		public static final int y733 = 2131559910;
		public static final int y734 = 2131559911;
		public static final int y735 = 2131559912;
		public static final int y736 = 2131559913;
		public static final int y737 = 2131559914;
		public static final int y738 = 2131559915;
		public static final int y739 = 2131559916;
		public static final int y74 = 2131559251;
		public static final int y740 = 2131559917;
		public static final int y741 = 2131559918;
		public static final int y742 = 2131559919;
		public static final int y743 = 2131559920;
		public static final int y744 = 2131559921;
		public static final int y745 = 2131559922;
		public static final int y746 = 2131559923;
		public static final int y747 = 2131559924;
		public static final int y748 = 2131559925;
		public static final int y749 = 2131559926;
		public static final int y75 = 2131559252;
		public static final int y750 = 2131559927;
		public static final int y751 = 2131559928;
		public static final int y752 = 2131559929;
		public static final int y753 = 2131559930;
		public static final int y754 = 2131559931;
		public static final int y755 = 2131559932;
		public static final int y756 = 2131559933;
		public static final int y757 = 2131559934;
		public static final int y758 = 2131559935;
		public static final int y759 = 2131559936;
		public static final int y76 = 2131559253;
		public static final int y760 = 2131559937;
		public static final int y761 = 2131559938;
		public static final int y762 = 2131559939;
		public static final int y763 = 2131559940;
		public static final int y764 = 2131559941;
		public static final int y765 = 2131559942;
		public static final int y766 = 2131559943;
		public static final int y767 = 2131559944;
		public static final int y768 = 2131559945;
		public static final int y769 = 2131559946;
		public static final int y77 = 2131559254;
		public static final int y770 = 2131559947;
		public static final int y771 = 2131559948;
		public static final int y772 = 2131559949;
		public static final int y773 = 2131559950;
		public static final int y774 = 2131559951;
		public static final int y775 = 2131559952;
		public static final int y776 = 2131559953;
		public static final int y777 = 2131559954;
		public static final int y778 = 2131559955;
		public static final int y779 = 2131559956;
		public static final int y78 = 2131559255;
		public static final int y780 = 2131559957;
		public static final int y781 = 2131559958;
		public static final int y782 = 2131559959;
		public static final int y783 = 2131559960;
		public static final int y784 = 2131559961;
		public static final int y785 = 2131559962;
		public static final int y786 = 2131559963;
		public static final int y787 = 2131559964;
		public static final int y788 = 2131559965;
		public static final int y789 = 2131559966;
		public static final int y79 = 2131559256;
		public static final int y790 = 2131559967;
		public static final int y791 = 2131559968;
		public static final int y792 = 2131559969;
		public static final int y793 = 2131559970;
		public static final int y794 = 2131559971;
		public static final int y795 = 2131559972;
		public static final int y796 = 2131559973;
		public static final int y797 = 2131559974;
		public static final int y798 = 2131559975;
		public static final int y799 = 2131559976;
		public static final int y8 = 2131559185;
		public static final int y80 = 2131559257;
		public static final int y800 = 2131559977;
		public static final int y801 = 2131559978;
		public static final int y802 = 2131559979;
		public static final int y803 = 2131559980;
		public static final int y804 = 2131559981;
		public static final int y805 = 2131559982;
		public static final int y806 = 2131559983;
		public static final int y807 = 2131559984;
		public static final int y808 = 2131559985;
		public static final int y809 = 2131559986;
		public static final int y81 = 2131559258;
		public static final int y810 = 2131559987;
		public static final int y811 = 2131559988;
		public static final int y812 = 2131559989;
		public static final int y813 = 2131559990;
		public static final int y814 = 2131559991;
		public static final int y815 = 2131559992;
		public static final int y816 = 2131559993;
		public static final int y817 = 2131559994;
		public static final int y818 = 2131559995;
		public static final int y819 = 2131559996;
		public static final int y82 = 2131559259;
		public static final int y820 = 2131559997;
		public static final int y821 = 2131559998;
		public static final int y822 = 2131559999;
		public static final int y823 = 2131560000;
		public static final int y824 = 2131560001;
		public static final int y825 = 2131560002;
		public static final int y826 = 2131560003;
		public static final int y827 = 2131560004;
		public static final int y828 = 2131560005;
		public static final int y829 = 2131560006;
		public static final int y83 = 2131559260;
		public static final int y830 = 2131560007;
		public static final int y831 = 2131560008;
		public static final int y832 = 2131560009;
		public static final int y833 = 2131560010;
		public static final int y834 = 2131560011;
		public static final int y835 = 2131560012;
		public static final int y836 = 2131560013;
		public static final int y837 = 2131560014;
		public static final int y838 = 2131560015;
		public static final int y839 = 2131560016;
		public static final int y84 = 2131559261;
		public static final int y840 = 2131560017;
		public static final int y841 = 2131560018;
		public static final int y842 = 2131560019;
		public static final int y843 = 2131560020;
		public static final int y844 = 2131560021;
		public static final int y845 = 2131560022;
		public static final int y846 = 2131560023;
		public static final int y847 = 2131560024;
		public static final int y848 = 2131560025;
		public static final int y849 = 2131560026;
		public static final int y85 = 2131559262;
		public static final int y850 = 2131560027;
		public static final int y851 = 2131560028;
		public static final int y852 = 2131560029;
		public static final int y853 = 2131560030;
		public static final int y854 = 2131560031;
		public static final int y855 = 2131560032;
		public static final int y856 = 2131560033;
		public static final int y857 = 2131560034;
		public static final int y858 = 2131560035;
		public static final int y859 = 2131560036;
		public static final int y86 = 2131559263;
		public static final int y860 = 2131560037;
		public static final int y861 = 2131560038;
		public static final int y862 = 2131560039;
		public static final int y863 = 2131560040;
		public static final int y864 = 2131560041;
		public static final int y865 = 2131560042;
		public static final int y866 = 2131560043;
		public static final int y867 = 2131560044;
		public static final int y868 = 2131560045;
		public static final int y869 = 2131560046;
		public static final int y87 = 2131559264;
		public static final int y870 = 2131560047;
		public static final int y871 = 2131560048;
		public static final int y872 = 2131560049;
		public static final int y873 = 2131560050;
		public static final int y874 = 2131560051;
		public static final int y875 = 2131560052;
		public static final int y876 = 2131560053;
		public static final int y877 = 2131560054;
		public static final int y878 = 2131560055;
		public static final int y879 = 2131560056;
		public static final int y88 = 2131559265;
		public static final int y880 = 2131560057;
		public static final int y881 = 2131560058;
		public static final int y882 = 2131560059;
		public static final int y883 = 2131560060;
		public static final int y884 = 2131560061;
		public static final int y885 = 2131560062;
		public static final int y886 = 2131560063;
		public static final int y887 = 2131560064;
		public static final int y888 = 2131560065;
		public static final int y889 = 2131560066;
		public static final int y89 = 2131559266;
		public static final int y890 = 2131560067;
		public static final int y891 = 2131560068;
		public static final int y892 = 2131560069;
		public static final int y893 = 2131560070;
		public static final int y894 = 2131560071;
		public static final int y895 = 2131560072;
		public static final int y896 = 2131560073;
		public static final int y897 = 2131560074;
		public static final int y898 = 2131560075;
		public static final int y899 = 2131560076;
		public static final int y9 = 2131559186;
		public static final int y90 = 2131559267;
		public static final int y900 = 2131560077;
		public static final int y901 = 2131560078;
		public static final int y902 = 2131560079;
		public static final int y903 = 2131560080;
		public static final int y904 = 2131560081;
		public static final int y905 = 2131560082;
		public static final int y906 = 2131560083;
		public static final int y907 = 2131560084;
		public static final int y908 = 2131560085;
		public static final int y909 = 2131560086;
		public static final int y91 = 2131559268;
		public static final int y910 = 2131560087;
		public static final int y911 = 2131560088;
		public static final int y912 = 2131560089;
		public static final int y913 = 2131560090;
		public static final int y914 = 2131560091;
		public static final int y915 = 2131560092;
		public static final int y916 = 2131560093;
		public static final int y917 = 2131560094;
		public static final int y918 = 2131560095;
		public static final int y919 = 2131560096;
		public static final int y92 = 2131559269;
		public static final int y920 = 2131560097;
		public static final int y921 = 2131560098;
		public static final int y922 = 2131560099;
		public static final int y923 = 2131560100;
		public static final int y924 = 2131560101;
		public static final int y925 = 2131560102;
		public static final int y926 = 2131560103;
		public static final int y927 = 2131560104;
		public static final int y928 = 2131560105;
		public static final int y929 = 2131560106;
		public static final int y93 = 2131559270;
		public static final int y930 = 2131560107;
		public static final int y931 = 2131560108;
		public static final int y932 = 2131560109;
		public static final int y933 = 2131560110;
		public static final int y934 = 2131560111;
		public static final int y935 = 2131560112;
		public static final int y936 = 2131560113;
		public static final int y937 = 2131560114;
		public static final int y938 = 2131560115;
		public static final int y939 = 2131560116;
		public static final int y94 = 2131559271;
		public static final int y940 = 2131560117;
		public static final int y941 = 2131560118;
		public static final int y942 = 2131560119;
		public static final int y943 = 2131560120;
		public static final int y944 = 2131560121;
		public static final int y945 = 2131560122;
		public static final int y946 = 2131560123;
		public static final int y947 = 2131560124;
		public static final int y948 = 2131560125;
		public static final int y949 = 2131560126;
		public static final int y95 = 2131559272;
		public static final int y950 = 2131560127;
		public static final int y951 = 2131560128;
		public static final int y952 = 2131560129;
		public static final int y953 = 2131560130;
		public static final int y954 = 2131560131;
		public static final int y955 = 2131560132;
		public static final int y956 = 2131560133;
		public static final int y957 = 2131560134;
		public static final int y958 = 2131560135;
		public static final int y959 = 2131560136;
		public static final int y96 = 2131559273;
		public static final int y960 = 2131560137;
		public static final int y961 = 2131560138;
		public static final int y962 = 2131560139;
		public static final int y963 = 2131560140;
		public static final int y964 = 2131560141;
		public static final int y965 = 2131560142;
		public static final int y966 = 2131560143;
		public static final int y967 = 2131560144;
		public static final int y968 = 2131560145;
		public static final int y969 = 2131560146;
		public static final int y97 = 2131559274;
		public static final int y970 = 2131560147;
		public static final int y971 = 2131560148;
		public static final int y972 = 2131560149;
		public static final int y973 = 2131560150;
		public static final int y974 = 2131560151;
		public static final int y975 = 2131560152;
		public static final int y976 = 2131560153;
		public static final int y977 = 2131560154;
		public static final int y978 = 2131560155;
		public static final int y979 = 2131560156;
		public static final int y98 = 2131559275;
		public static final int y980 = 2131560157;
		public static final int y981 = 2131560158;
		public static final int y982 = 2131560159;
		public static final int y983 = 2131560160;
		public static final int y984 = 2131560161;
		public static final int y985 = 2131560162;
		public static final int y986 = 2131560163;
		public static final int y987 = 2131560164;
		public static final int y988 = 2131560165;
		public static final int y989 = 2131560166;
		public static final int y99 = 2131559276;
		public static final int y990 = 2131560167;
		public static final int y991 = 2131560168;
		public static final int y992 = 2131560169;
		public static final int y993 = 2131560170;
		public static final int y994 = 2131560171;
		public static final int y995 = 2131560172;
		public static final int y996 = 2131560173;
		public static final int y997 = 2131560174;
		public static final int y998 = 2131560175;
		public static final int y999 = 2131560176;
		public static final int y65 = 2131559242;
	}
	public static final class drawable {
		public static final int aaa = 2130837504;
		public static final int aboutme_line = 2130837505;
		public static final int add_alarm_normal = 2130837506;
		public static final int add_alarm_press = 2130837507;
		public static final int add_alarm_selector = 2130837508;
		public static final int add_comm = 2130837509;
		public static final int add_more_btn_bg = 2130837510;
		public static final int add_more_btn_bg_f = 2130837511;
		public static final int add_more_btn_bg_selector = 2130837512;
		public static final int agree = 2130837513;
		public static final int all_count = 2130837514;
		public static final int all_more_normal = 2130837515;
		public static final int anniu_03 = 2130837516;
		public static final int anniu_06 = 2130837517;
		public static final int appaddressbook = 2130837518;
		public static final int appcollect = 2130837519;
		public static final int appcollect_ = 2130837520;
		public static final int appdiscuss = 2130837521;
		public static final int appdiscuss_ = 2130837522;
		public static final int appdownloadcenter = 2130837523;
		public static final int appdownloadcenter_ = 2130837524;
		public static final int appevaluation = 2130837525;
		public static final int appknowledge = 2130837526;
		public static final int applinks = 2130837527;
		public static final int appopetion = 2130837528;
		public static final int apppresent = 2130837529;
		public static final int appqa = 2130837530;
		public static final int appresearch = 2130837531;
		public static final int appresearch_ = 2130837532;
		public static final int appset = 2130837533;
		public static final int appset_ = 2130837534;
		public static final int appstudycase = 2130837535;
		public static final int appstudycase_ = 2130837536;
		public static final int appuserinfo = 2130837537;
		public static final int arrow = 2130837538;
		public static final int arrow1 = 2130837539;
		public static final int arrow2 = 2130837540;
		public static final int assist_2 = 2130837541;
		public static final int assist_3 = 2130837542;
		public static final int assist_4 = 2130837543;
		public static final int assist_5 = 2130837544;
		public static final int assist_6 = 2130837545;
		public static final int assistant_details_call = 2130837546;
		public static final int assistant_details_cherish = 2130837547;
		public static final int assistant_details_cherish_true = 2130837548;
		public static final int assistant_details_phone = 2130837549;
		public static final int assistant_total0 = 2130837550;
		public static final int assistant_total1 = 2130837551;
		public static final int assistant_total2 = 2130837552;
		public static final int assistant_total3 = 2130837553;
		public static final int assistant_total4 = 2130837554;
		public static final int assistant_total5 = 2130837555;
		public static final int asstistant_know_back = 2130837556;
		public static final int asstistant_know_tu = 2130837557;
		public static final int asstistent_friends_isagree = 2130837558;
		public static final int asstistent_friends_num = 2130837559;
		public static final int auth_follow_cb_chd = 2130837560;
		public static final int auth_follow_cb_unc = 2130837561;
		public static final int auth_title_back = 2130837562;
		public static final int back = 2130837563;
		public static final int back_g = 2130837564;
		public static final int background_item_selector = 2130837565;
		public static final int backsign = 2130837566;
		public static final int backsign1 = 2130837567;
		public static final int bg_titlebar = 2130837568;
		public static final int blue_point = 2130837569;
		public static final int bottom_check = 2130837570;
		public static final int bottom_choose = 2130837571;
		public static final int bottom_clock = 2130837572;
		public static final int bottom_false = 2130837573;
		public static final int bottom_true = 2130837574;
		public static final int bottom_uncheck = 2130837575;
		public static final int btn1_norm = 2130837576;
		public static final int btn1_press = 2130837577;
		public static final int btn2_norm = 2130837578;
		public static final int btn2_press = 2130837579;
		public static final int btn_1_selector = 2130837580;
		public static final int btn_22_selector = 2130837581;
		public static final int btn_2_selector = 2130837582;
		public static final int btn_3 = 2130837583;
		public static final int btn_3_f = 2130837584;
		public static final int btn_3_selector = 2130837585;
		public static final int btn_4_selector = 2130837586;
		public static final int btn_back_nor = 2130837587;
		public static final int btn_bg_selector = 2130837588;
		public static final int btn_green_selector = 2130837589;
		public static final int btn_guide_ad_normal = 2130837590;
		public static final int btn_guide_ad_pressed = 2130837591;
		public static final int btn_login_selector = 2130837592;
		public static final int btn_none_selector = 2130837593;
		public static final int btn_norm = 2130837594;
		public static final int btn_press = 2130837595;
		public static final int busy = 2130837596;
		public static final int button = 2130837597;
		public static final int button_retry = 2130837598;
		public static final int camera_btn_bg = 2130837599;
		public static final int camera_btn_bg_f = 2130837600;
		public static final int camera_btn_bg_selecter = 2130837601;
		public static final int changepawwwordicon = 2130837602;
		public static final int chapter_section_unplay = 2130837603;
		public static final int check_box_button_exam_selector = 2130837604;
		public static final int check_box_button_selector = 2130837605;
		public static final int choose_item_ringht = 2130837606;
		public static final int class_bg = 2130837607;
		public static final int class_bg_selector = 2130837608;
		public static final int class_course_selector = 2130837609;
		public static final int class_dealt = 2130837610;
		public static final int class_details_evaluation = 2130837611;
		public static final int class_details_tu1 = 2130837612;
		public static final int class_details_tu2 = 2130837613;
		public static final int class_details_tu3 = 2130837614;
		public static final int classic_platform_corners_bg = 2130837615;
		public static final int collect_false = 2130837616;
		public static final int collect_true = 2130837617;
		public static final int comment_download = 2130837618;
		public static final int common_card_background = 2130837619;
		public static final int common_card_background2 = 2130837620;
		public static final int common_card_backgroundbak = 2130837621;
		public static final int common_card_bg_no_line = 2130837622;
		public static final int common_card_bg_no_line_press = 2130837623;
		public static final int common_card_bottom_background = 2130837624;
        public static final int ic_clipboard=0x7f0200f2;
        public static final int ic_clock=0x7f0200f3;
        public static final int ic_clock_add_alarm=0x7f0200f4;
        public static final int ic_clock_add_alarm_selected=0x7f0200f5;
        public static final int ic_clock_alarm_off=0x7f0200f6;
        public static final int ic_clock_alarm_on=0x7f0200f7;
        public static final int ic_clock_alarm_selected=0x7f0200f8;
        public static final int ic_clock_strip_desk_clock=0x7f0200f9;
        public static final int ic_dialog_time=0x7f0200fa;
        public static final int ic_dir=0x7f0200fb;
        public static final int ic_doc=0x7f0200fc;
        public static final int ic_dropdown_actived=0x7f0200fd;
        public static final int ic_dropdown_actived_2=0x7f0200fe;
        public static final int ic_dropdown_blue=0x7f0200ff;
        public static final int ic_dropdown_gray=0x7f020100;
        public static final int ic_dropdown_normal=0x7f020101;
        public static final int ic_dropdown_normal_2=0x7f020102;
        public static final int ic_dropdown_orange=0x7f020103;
        public static final int ic_dropdown_red=0x7f020104;
        public static final int ic_exception_no_network=0x7f020105;
        public static final int ic_filter=0x7f020106;
        public static final int ic_highlight=0x7f020107;
        public static final int ic_indicator_off=0x7f020108;
        public static final int ic_indicator_on=0x7f020109;
        public static final int ic_launcher=0x7f02010a;
        public static final int ic_launcher_dianwang=0x7f02010b;
        public static final int ic_launcher_dianwang_2=0x7f02010c;
        public static final int ic_link=0x7f02010d;
        public static final int ic_list=0x7f02010e;
        public static final int ic_magnifying_glass=0x7f02010f;
        public static final int ic_menu_add=0x7f020110;
        public static final int ic_menu_alarms=0x7f020111;
        public static final int ic_menu_clock_face=0x7f020112;
        public static final int ic_menu_desk_clock=0x7f020113;
        public static final int ic_more=0x7f020114;
        public static final int ic_pen=0x7f020115;
        public static final int ic_print=0x7f020116;
        public static final int ic_pulltorefresh_arrow=0x7f020117;
        public static final int ic_reflow=0x7f020118;
        public static final int ic_select=0x7f020119;
        public static final int ic_strike=0x7f02011a;
        public static final int ic_task_comment=0x7f02011b;
        public static final int ic_task_status_list_check=0x7f02011c;
        public static final int ic_trash=0x7f02011d;
        public static final int ic_underline=0x7f02011e;
        public static final int ico_answer=0x7f02011f;
        public static final int ico_company_introduction=0x7f020120;
        public static final int ico_copyright=0x7f020121;
        public static final int ico_ewm_noorm=0x7f020122;
        public static final int ico_ewm_press=0x7f020123;
        public static final int ico_personal=0x7f020124;
        public static final int ico_phone=0x7f020125;
        public static final int ico_search=0x7f020126;
        public static final int ico_search_selector=0x7f020127;
        public static final int ico_search_topic=0x7f020128;
        public static final int ico_search_topic_normal=0x7f020129;
        public static final int ico_share=0x7f02012a;
        public static final int ico_sqxx=0x7f02012b;
        public static final int ico_sqxx1=0x7f02012c;
        public static final int ico_sqxx2=0x7f02012d;
        public static final int ico_sqxx3=0x7f02012e;
        public static final int ico_sqxx4=0x7f02012f;
        public static final int icon=0x7f020130;
        public static final int icon_addpic_unfocused=0x7f020131;
        public static final int icon_bottom_00=0x7f020132;
        public static final int icon_bottom_00_f=0x7f020133;
        public static final int icon_bottom_01=0x7f020134;
        public static final int icon_bottom_01_f=0x7f020135;
        public static final int icon_bottom_02=0x7f020136;
        public static final int icon_bottom_02_f=0x7f020137;
        public static final int icon_contact_detail_starred=0x7f020138;
        public static final int icon_contact_detail_unstarred_nor=0x7f020139;
        public static final int icon_contact_detail_unstarred_press=0x7f02013a;
        public static final int icon_course_online=0x7f02013b;
        public static final int icon_course_unline=0x7f02013c;
        public static final int icon_info=0x7f02013d;
        public static final int icon_ksl=0x7f02013e;
        public static final int icon_message_lose=0x7f02013f;
        public static final int icon_message_news=0x7f020140;
        public static final int icon_play=0x7f020141;
        public static final int icon_qda=0x7f020142;
        public static final int icon_setting=0x7f020143;
        public static final int icon_wzj=0x7f020144;
        public static final int icon_xjy=0x7f020145;
        public static final int icon_zff=0x7f020146;
        public static final int image035=0x7f020147;
        public static final int img1=0x7f020148;
        public static final int img2=0x7f020149;
        public static final int img3=0x7f02014a;
        public static final int img_cancel=0x7f02014b;
        public static final int indicator_unselected=0x7f02014c;
        public static final int insert_image=0x7f02014d;
        public static final int insert_image_press=0x7f02014e;
        public static final int insert_image_selector=0x7f02014f;
        public static final int investigate=0x7f020150;
        public static final int itmebackground=0x7f020151;
        public static final int iv_delete_bg=0x7f020152;
        public static final int jiantou=0x7f020153;
        public static final int jiantou_03=0x7f020154;
        public static final int jiantou_06=0x7f020155;
        public static final int jifen=0x7f020156;
        public static final int jpush_ic_richpush_actionbar_back=0x7f020157;
        public static final int jpush_ic_richpush_actionbar_divider=0x7f020158;
        public static final int jpush_richpush_btn_selector=0x7f020159;
        public static final int jpush_richpush_progressbar=0x7f02015a;
        public static final int kc_02=0x7f02015b;
        public static final int kc_bg=0x7f02015c;
        public static final int kc_bottom=0x7f02015d;
        public static final int kc_line=0x7f02015e;
        public static final int kechenganniu_03=0x7f02015f;
        public static final int kechengk_06=0x7f020160;
        public static final int kechengzk_03=0x7f020161;
        public static final int kechengzk_07=0x7f020162;
        public static final int kechengzk_07_selector=0x7f020163;
        public static final int learning_left=0x7f020164;
        public static final int learning_more=0x7f020165;
        public static final int learning_top1=0x7f020166;
        public static final int learning_top2=0x7f020167;
        public static final int learning_top3=0x7f020168;
        public static final int learning_top4=0x7f020169;
        public static final int light_blue_point=0x7f02016a;
        public static final int line=0x7f02016b;
        public static final int list_item_selector=0x7f02016c;
        public static final int listview_item_ratingbar_style=0x7f02016d;
        public static final int liulan_03=0x7f02016e;
        public static final int liulan_06=0x7f02016f;
        public static final int liulan_selector=0x7f020170;
        public static final int login03_selector=0x7f020171;
        public static final int login_03=0x7f020172;
        public static final int login_03_f=0x7f020173;
        public static final int login_bg=0x7f020174;
        public static final int login_btn=0x7f020175;
        public static final int login_btn_submit_norm=0x7f020176;
        public static final int login_btn_submit_press=0x7f020177;
        public static final int login_checkbox_norm=0x7f020178;
        public static final int login_checkbox_press=0x7f020179;
        public static final int login_checkbox_press2=0x7f02017a;
        public static final int login_corners_blue=0x7f02017b;
        public static final int login_ico=0x7f02017c;
        public static final int login_ico2=0x7f02017d;
        public static final int login_ico_password=0x7f02017e;
        public static final int login_ico_user=0x7f02017f;
        public static final int login_logo=0x7f020180;
        public static final int login_selector=0x7f020181;
        public static final int login_submit_selector=0x7f020182;
        public static final int login_textbox_focux=0x7f020183;
        public static final int login_textbox_norm=0x7f020184;
        public static final int login_textbox_selector=0x7f020185;
        public static final int login_top=0x7f020186;
        public static final int login_use_name=0x7f020187;
        public static final int login_use_pw=0x7f020188;
        public static final int loginout=0x7f020189;
        public static final int loginouticon=0x7f02018a;
        public static final int logo_bluetooth=0x7f02018b;
        public static final int logo_douban=0x7f02018c;
        public static final int logo_dropbox=0x7f02018d;
        public static final int logo_email=0x7f02018e;
        public static final int logo_evernote=0x7f02018f;
        public static final int logo_facebook=0x7f020190;
        public static final int logo_facebookmessenger=0x7f020191;
        public static final int logo_flickr=0x7f020192;
        public static final int logo_foursquare=0x7f020193;
        public static final int logo_googleplus=0x7f020194;
        public static final int logo_instagram=0x7f020195;
        public static final int logo_instapaper=0x7f020196;
        public static final int logo_kaixin=0x7f020197;
        public static final int logo_kakaostory=0x7f020198;
        public static final int logo_kakaotalk=0x7f020199;
        public static final int logo_line=0x7f02019a;
        public static final int logo_linkedin=0x7f02019b;
        public static final int logo_mingdao=0x7f02019c;
        public static final int logo_pinterest=0x7f02019d;
        public static final int logo_pocket=0x7f02019e;
        public static final int logo_qq=0x7f02019f;
        public static final int logo_qzone=0x7f0201a0;
        public static final int logo_renren=0x7f0201a1;
        public static final int logo_shortmessage=0x7f0201a2;
        public static final int logo_sinaweibo=0x7f0201a3;
        public static final int logo_sohusuishenkan=0x7f0201a4;
        public static final int logo_tencentweibo=0x7f0201a5;
        public static final int logo_tumblr=0x7f0201a6;
        public static final int logo_twitter=0x7f0201a7;
        public static final int logo_vkontakte=0x7f0201a8;
        public static final int logo_wechat=0x7f0201a9;
        public static final int logo_wechatfavorite=0x7f0201aa;
        public static final int logo_wechatmoments=0x7f0201ab;
        public static final int logo_whatsapp=0x7f0201ac;
        public static final int logo_yixin=0x7f0201ad;
        public static final int logo_yixinmoments=0x7f0201ae;
        public static final int logo_youdao=0x7f0201af;
        public static final int lv_search_tips_bg=0x7f0201b0;
        public static final int maintab_bg_pre=0x7f0201b1;
        public static final int maintab_bottom_selector=0x7f0201b2;
        public static final int maintab_fg_selector=0x7f0201b3;
        public static final int maintab_selector_0=0x7f0201b4;
        public static final int maintab_selector_1=0x7f0201b5;
        public static final int maintab_selector_2=0x7f0201b6;
        public static final int member_norm=0x7f0201b7;
        public static final int member_press=0x7f0201b8;
        public static final int member_selector=0x7f0201b9;
        public static final int message_num_icon=0x7f0201ba;
        public static final int more_alarm_onoff_selector=0x7f0201bb;
        public static final int more_btn_off=0x7f0201bc;
        public static final int more_btn_on=0x7f0201bd;
        public static final int more_ico_gywm=0x7f0201be;
        public static final int more_ico_jcgx=0x7f0201bf;
        public static final int more_ico_xgmm=0x7f0201c0;
        public static final int msx_corners_black=0x7f0201c1;
        public static final int msx_corners_gray=0x7f0201c2;
        public static final int msx_corners_progress=0x7f0201c3;
        public static final int msx_shape_box_blue=0x7f0201c4;
        public static final int msx_shape_box_gray=0x7f0201c5;
        public static final int msx_shape_box_white=0x7f0201c6;
        public static final int msx_shape_login=0x7f0201c7;
        public static final int msx_shape_login_button=0x7f0201c8;
        public static final int msx_shape_radius=0x7f0201c9;
        public static final int msx_test_radiobuttona=0x7f0201ca;
        public static final int msx_test_radiobuttonb=0x7f0201cb;
        public static final int msx_test_radiobuttonc=0x7f0201cc;
        public static final int msx_test_radiobuttond=0x7f0201cd;
        public static final int msx_test_radiobuttone=0x7f0201ce;
        public static final int msx_test_radiobuttonf=0x7f0201cf;
        public static final int msx_test_radiobuttong=0x7f0201d0;
        public static final int msx_test_radiobuttonh=0x7f0201d1;
        public static final int msx_test_radiobuttoni=0x7f0201d2;
        public static final int msx_test_radiobuttonj=0x7f0201d3;
        public static final int my_community_ask=0x7f0201d4;
        public static final int my_go=0x7f0201d5;
        public static final int my_top=0x7f0201d6;
        public static final int myratingbar=0x7f0201d7;
        public static final int myratingbar_small=0x7f0201d8;
        public static final int nave_ico_set_norm=0x7f0201d9;
        public static final int nave_ico_set_press=0x7f0201da;
        public static final int new_list_browse=0x7f0201db;
        public static final int new_list_time=0x7f0201dc;
        public static final int new_normal_leftmenu=0x7f0201dd;
        public static final int new_normal_leftmenu_press=0x7f0201de;
        public static final int new_personal_tab_center_bg=0x7f0201df;
        public static final int news_item_tv1=0x7f0201e0;
        public static final int news_item_tv2=0x7f0201e1;
        public static final int news_item_tv3=0x7f0201e2;
        public static final int news_item_tv3_true=0x7f0201e3;
        public static final int no_read=0x7f0201e4;
        public static final int none=0x7f0201e5;
        public static final int note_bg_input2=0x7f0201e6;
        public static final int note_head_small=0x7f0201e7;
        public static final int offline_course_edit_selector=0x7f0201e8;
        public static final int offline_set_norm=0x7f0201e9;
        public static final int offline_set_press=0x7f0201ea;
        public static final int otherclass=0x7f0201eb;
        public static final int page_indicator_bg=0x7f0201ec;
        public static final int page_indicator_focused=0x7f0201ed;
        public static final int page_indicator_unfocused=0x7f0201ee;
        public static final int page_num=0x7f0201ef;
        public static final int pause=0x7f0201f0;
        public static final int personal=0x7f0201f1;
        public static final int personal_tab_bottom=0x7f0201f2;
        public static final int personal_tab_center=0x7f0201f3;
        public static final int personal_tab_top=0x7f0201f4;
        public static final int phone=0x7f0201f5;
        public static final int photo_dealt=0x7f0201f6;
        public static final int pin=0x7f0201f7;
        public static final int pinglun=0x7f0201f8;
        public static final int pinglun_07=0x7f0201f9;
        public static final int play=0x7f0201fa;
        public static final int play1=0x7f0201fb;
        public static final int play_f=0x7f0201fc;
        public static final int play_selector=0x7f0201fd;
        public static final int plubin_camera_del=0x7f0201fe;
        public static final int plubin_camera_del_focused=0x7f0201ff;
        public static final int plugin_camera_album_back=0x7f020200;
        public static final int plugin_camera_choose_back=0x7f020201;
        public static final int plugin_camera_choosed=0x7f020202;
        public static final int plugin_camera_del_unfocused=0x7f020203;
        public static final int plugin_camera_filenum=0x7f020204;
        public static final int plugin_camera_no_pictures=0x7f020205;
        public static final int pop_center=0x7f020206;
        public static final int pop_right=0x7f020207;
        public static final int popumenu_item_selector=0x7f020208;
        public static final int popumenu_item_textview_selector=0x7f020209;
        public static final int progress=0x7f02020a;
        public static final int progress_loading_image_01=0x7f02020b;
        public static final int progress_loading_image_02=0x7f02020c;
        public static final int progress_loading_image_03=0x7f02020d;
        public static final int progress_loading_image_04=0x7f02020e;
        public static final int progressbar_small_circle_style=0x7f02020f;
        public static final int progressbar_style=0x7f020210;
        public static final int qa_up=0x7f020211;
        public static final int qdqx_03=0x7f020212;
        public static final int qdqx_07=0x7f020213;
        public static final int qdqx_selector=0x7f020214;
        public static final int qr_code_bg=0x7f020215;
        public static final int question_anwser=0x7f020216;
        public static final int question_no=0x7f020217;
        public static final int question_sure=0x7f020218;
        public static final int question_sure2=0x7f020219;
        public static final int radiobtn_selector=0x7f02021a;
        public static final int radiobuttona=0x7f02021b;
        public static final int radiobuttona_true=0x7f02021c;
        public static final int radiobuttonb=0x7f02021d;
        public static final int radiobuttonb_true=0x7f02021e;
        public static final int common_dialog_bk = 0x7f020079;
        public static final int common_item_selector2 = 0x7f02007a;
        public static final int common_line_top = 0x7f02007b;
        public static final int community_answer_get = 0x7f02007c;
        public static final int community_answer_ok = 0x7f02007d;
        public static final int community_ask_answer = 0x7f02007e;
        public static final int community_study_item_selector = 0x7f02007f;
        public static final int contanct = 0x7f020080;
        public static final int corner_information_black = 0x7f020081;
        public static final int course_bg = 0x7f020082;
        public static final int course_bg1 = 0x7f020083;
        public static final int course_detail_bg = 0x7f020084;
        public static final int course_detail_click_bottom = 0x7f020085;
        public static final int course_detail_collect = 0x7f020086;
        public static final int course_detail_down = 0x7f020087;
        public static final int course_detail_download = 0x7f020088;
        public static final int course_detail_num = 0x7f020089;
        public static final int course_detail_send = 0x7f02008a;
        public static final int course_detail_time = 0x7f02008b;
        public static final int course_imgfloat = 0x7f02008c;
        public static final int course_item_time_icon = 0x7f02008d;
        public static final int course_pl = 0x7f02008e;
        public static final int course_sc = 0x7f02008f;
        public static final int course_xz = 0x7f020090;
        public static final int default_head = 0x7f020091;
        public static final int default_qq_avatar = 0x7f020092;
        public static final int del = 0x7f020093;
        public static final int del_icon_normal = 0x7f020094;
        public static final int delete_selector = 0x7f020095;
        public static final int denglu_03 = 0x7f020096;
        public static final int denglu_06 = 0x7f020097;
        public static final int denglu_selector = 0x7f020098;
        public static final int denglukuang_03 = 0x7f020099;
        public static final int detailclass_btn_collect_norm = 0x7f02009a;
        public static final int detailclass_btn_collect_press = 0x7f02009b;
        public static final int detailclass_btn_load_norm = 0x7f02009c;
        public static final int detailclass_btn_load_press = 0x7f02009d;
        public static final int detailclass_btn_send_norm = 0x7f02009e;
        public static final int detailclass_btn_send_press = 0x7f02009f;
        public static final int detailclass_ico_collection = 0x7f0200a0;
        public static final int detailclass_ico_commment = 0x7f0200a1;
        public static final int detailclass_ico_down = 0x7f0200a2;
        public static final int dialog_title_style = 0x7f0200a3;
        public static final int dianwang_green_btn = 0x7f0200a4;
        public static final int dianwang_green_btn2 = 0x7f0200a5;
        public static final int dianwang_learning_gridview_item_click = 0x7f0200a6;
        public static final int dianwang_submit_error = 0x7f0200a7;
        public static final int diaochaanniu_03 = 0x7f0200a8;
        public static final int diaochaanniu_05 = 0x7f0200a9;
        public static final int diaochaanniu_09 = 0x7f0200aa;
        public static final int diaochaanniu_10 = 0x7f0200ab;
        public static final int diaochaanniu_14 = 0x7f0200ac;
        public static final int diaochaanniu_16 = 0x7f0200ad;
        public static final int dlanniu_03 = 0x7f0200ae;
        public static final int dlanniu_06 = 0x7f0200af;
        public static final int download_course_selector = 0x7f0200b0;
        public static final int edittext_back = 0x7f0200b1;
        public static final int eject = 0x7f0200b2;
        public static final int ep_norm = 0x7f0200b3;
        public static final int ep_press = 0x7f0200b4;
        public static final int ep_write_selector = 0x7f0200b5;
        public static final int exam_item_0 = 0x7f0200b6;
        public static final int exam_item_1 = 0x7f0200b7;
        public static final int exam_list_item_num = 0x7f0200b8;
        public static final int exam_tag = 0x7f0200b9;
        public static final int exam_top_pop_check = 0x7f0200ba;
        public static final int exam_top_pop_check_true = 0x7f0200bb;
        public static final int fanhui_03 = 0x7f0200bc;
        public static final int fanhui_06 = 0x7f0200bd;
        public static final int fanhui_selector = 0x7f0200be;
        public static final int favoriteicon = 0x7f0200bf;
        public static final int finish = 0x7f0200c0;
        public static final int forum_tag_close = 0x7f0200c1;
        public static final int friends_imgfloat = 0x7f0200c2;
        public static final int friends_tab_selector_1 = 0x7f0200c3;
        public static final int friends_tab_selector_2 = 0x7f0200c4;
        public static final int friends_tab_selector_3 = 0x7f0200c5;
        public static final int fullscreen_to_windown_normal = 0x7f0200c6;
        public static final int function_bg = 0x7f0200c7;
        public static final int good = 0x7f0200c8;
        public static final int griditems_bg = 0x7f0200c9;
        public static final int heng = 0x7f0200ca;
        public static final int home_course_icon = 0x7f0200cb;
        public static final int home_list1 = 0x7f0200cc;
        public static final int home_list2 = 0x7f0200cd;
        public static final int home_list2_bg = 0x7f0200ce;
        public static final int home_list2_bg_press = 0x7f0200cf;
        public static final int home_list3 = 0x7f0200d0;
        public static final int home_list_bg = 0x7f0200d1;
        public static final int home_list_bg_noline = 0x7f0200d2;
        public static final int home_list_bg_noline_press = 0x7f0200d3;
        public static final int home_list_ico_loading_norm = 0x7f0200d4;
        public static final int home_list_ico_loading_press = 0x7f0200d5;
        public static final int home_message_icon1 = 0x7f0200d6;
        public static final int home_message_icon2 = 0x7f0200d7;
        public static final int home_navebar_ico_catag = 0x7f0200d8;
        public static final int home_navebar_ico_catag_press = 0x7f0200d9;
        public static final int home_navebar_ico_dropdown = 0x7f0200da;
        public static final int home_navebar_ico_loading = 0x7f0200db;
        public static final int home_navebar_ico_loading_press = 0x7f0200dc;
        public static final int home_newclass = 0x7f0200dd;
        public static final int home_news_icon = 0x7f0200de;
        public static final int home_top1 = 0x7f0200df;
        public static final int home_top2 = 0x7f0200e0;
        public static final int home_top3 = 0x7f0200e1;
        public static final int home_top4 = 0x7f0200e2;
        public static final int home_top_search = 0x7f0200e3;
        public static final int home_top_tu = 0x7f0200e4;
        public static final int home_top_tu2 = 0x7f0200e5;
        public static final int home_youlike = 0x7f0200e6;
        public static final int ic_annot = 0x7f0200e7;
        public static final int ic_annotation = 0x7f0200e8;
        public static final int ic_arrow_left = 0x7f0200e9;
        public static final int ic_arrow_right = 0x7f0200ea;
        public static final int ic_arrow_up = 0x7f0200eb;
        public static final int ic_background = 0x7f0200ec;
        public static final int ic_btn_retry_normal = 0x7f0200ed;
        public static final int ic_btn_retry_press = 0x7f0200ee;
        public static final int ic_cancel = 0x7f0200ef;
        public static final int ic_category_7 = 0x7f0200f0;
        public static final int ic_check = 0x7f0200f1;
        public static final int radiobuttonc=0x7f02021f;
        public static final int radiobuttonc_true=0x7f020220;
        public static final int radiobuttond=0x7f020221;
        public static final int radiobuttond_true=0x7f020222;
        public static final int radiobuttone=0x7f020223;
        public static final int radiobuttone_true=0x7f020224;
        public static final int radiobuttonf=0x7f020225;
        public static final int radiobuttonf_true=0x7f020226;
        public static final int radiobuttong=0x7f020227;
        public static final int radiobuttong_true=0x7f020228;
        public static final int radiobuttonh=0x7f020229;
        public static final int radiobuttonh_true=0x7f02022a;
        public static final int radiobuttoni=0x7f02022b;
        public static final int radiobuttoni_true=0x7f02022c;
        public static final int radiobuttonj=0x7f02022d;
        public static final int radiobuttonj_true=0x7f02022e;
        public static final int radius_background=0x7f02022f;
        public static final int rate_star_medium_off=0x7f020230;
        public static final int rate_star_medium_on=0x7f020231;
        public static final int rating=0x7f020232;
        public static final int rating_show=0x7f020233;
        public static final int rating_show_small=0x7f020234;
        public static final int rating_small=0x7f020235;
        public static final int read=0x7f020236;
        public static final int right_menu_normal=0x7f020237;
        public static final int right_menu_press=0x7f020238;
        public static final int right_menu_selector=0x7f020239;
        public static final int saoyisao_selector=0x7f02023a;
        public static final int sd_norm=0x7f02023b;
        public static final int sd_press=0x7f02023c;
        public static final int sdudynoteicon=0x7f02023d;
        public static final int search=0x7f02023e;
        public static final int search_bottom_btn_selector=0x7f02023f;
        public static final int search_btn_search=0x7f020240;
        public static final int search_btn_search_f=0x7f020241;
        public static final int search_btn_selector=0x7f020242;
        public static final int search_clear_normal=0x7f020243;
        public static final int search_clear_pressed=0x7f020244;
        public static final int search_edittext_shape=0x7f020245;
        public static final int search_w=0x7f020246;
        public static final int seek_progress=0x7f020247;
        public static final int seek_thumb=0x7f020248;
        public static final int seekbar_img=0x7f020249;
        public static final int seekimg_selector=0x7f02024a;
        public static final int selector_circle=0x7f02024b;
        public static final int selector_exam_state_bg=0x7f02024c;
        public static final int selector_exam_state_txt_color=0x7f02024d;
        public static final int selector_experience_tab=0x7f02024e;
        public static final int selector_experience_tab_txt_color=0x7f02024f;
        public static final int selector_msg_state_txt_color=0x7f020250;
        public static final int send=0x7f020251;
        public static final int send_norm=0x7f020252;
        public static final int send_press=0x7f020253;
        public static final int send_selector=0x7f020254;
        public static final int setting_bg=0x7f020255;
        public static final int setting_bottom=0x7f020256;
        public static final int setting_center=0x7f020257;
        public static final int setting_top=0x7f020258;
        public static final int settingicon=0x7f020259;
        public static final int sf_progress_1=0x7f02025a;
        public static final int sf_progress_10=0x7f02025b;
        public static final int sf_progress_11=0x7f02025c;
        public static final int sf_progress_12=0x7f02025d;
        public static final int sf_progress_13=0x7f02025e;
        public static final int sf_progress_14=0x7f02025f;
        public static final int sf_progress_15=0x7f020260;
        public static final int sf_progress_16=0x7f020261;
        public static final int sf_progress_2=0x7f020262;
        public static final int sf_progress_3=0x7f020263;
        public static final int sf_progress_4=0x7f020264;
        public static final int sf_progress_5=0x7f020265;
        public static final int sf_progress_6=0x7f020266;
        public static final int sf_progress_7=0x7f020267;
        public static final int sf_progress_8=0x7f020268;
        public static final int sf_progress_9=0x7f020269;
        public static final int shadow=0x7f02026a;
        public static final int shadowleft=0x7f02026b;
        public static final int shape_btn_cancel=0x7f02026c;
        public static final int shape_btn_reset=0x7f02026d;
        public static final int shape_btn_sure=0x7f02026e;
        public static final int shape_dash_line=0x7f02026f;
        public static final int shape_edit_bg=0x7f020270;
        public static final int shape_ll_bottom_line_bg=0x7f020271;
        public static final int shape_radius_point_blue=0x7f020272;
        public static final int shape_real_rect=0x7f020273;
        public static final int shape_rectangle_nopadding=0x7f020274;
        public static final int shape_tv_gray_bg=0x7f020275;
        public static final int shareicon=0x7f020276;
        public static final int shezhik_03=0x7f020277;
        public static final int shezhik_11=0x7f020278;
        public static final int shezhik_14=0x7f020279;
        public static final int shezhik_19=0x7f02027a;
        public static final int shezhik_22=0x7f02027b;
        public static final int shezhik_25=0x7f02027c;
        public static final int side_bg=0x7f02027d;
        public static final int side_edit_normal=0x7f02027e;
        public static final int side_edit_press=0x7f02027f;
        public static final int side_edit_selector=0x7f020280;
        public static final int side_head_bg=0x7f020281;
        public static final int sidebar_list_ico_gd=0x7f020282;
        public static final int sidebar_list_ico_gg=0x7f020283;
        public static final int sidebar_list_ico_kscx=0x7f020284;
        public static final int sidebar_list_ico_right=0x7f020285;
        public static final int sidebar_list_ico_xxcx=0x7f020286;
        public static final int sidebar_list_ico_xxls=0x7f020287;
        public static final int sidebar_list_ico_xxnz=0x7f020288;
        public static final int sidebar_list_line=0x7f020289;
        public static final int sidebar_list_topline=0x7f02028a;
        public static final int signs_man=0x7f02028b;
        public static final int signs_woman=0x7f02028c;
        public static final int skin_delete_icon=0x7f02028d;
        public static final int skin_delete_icon_highlighted=0x7f02028e;
        public static final int skyblue_actionbar_back_btn=0x7f02028f;
        public static final int skyblue_actionbar_ok_btn=0x7f020290;
        public static final int skyblue_editpage_bg=0x7f020291;
        public static final int skyblue_editpage_close=0x7f020292;
        public static final int skyblue_editpage_divider=0x7f020293;
        public static final int skyblue_editpage_image_bg=0x7f020294;
        public static final int skyblue_editpage_image_remove=0x7f020295;
        public static final int skyblue_logo_baidutieba=0x7f020296;
        public static final int skyblue_logo_baidutieba_checked=0x7f020297;
        public static final int skyblue_logo_bluetooth=0x7f020298;
        public static final int skyblue_logo_bluetooth_checked=0x7f020299;
        public static final int skyblue_logo_douban=0x7f02029a;
        public static final int skyblue_logo_douban_checked=0x7f02029b;
        public static final int skyblue_logo_dropbox=0x7f02029c;
        public static final int skyblue_logo_dropbox_checked=0x7f02029d;
        public static final int skyblue_logo_email=0x7f02029e;
        public static final int skyblue_logo_email_checked=0x7f02029f;
        public static final int skyblue_logo_evernote=0x7f0202a0;
        public static final int skyblue_logo_evernote_checked=0x7f0202a1;
        public static final int skyblue_logo_facebook=0x7f0202a2;
        public static final int skyblue_logo_facebook_checked=0x7f0202a3;
        public static final int skyblue_logo_facebookmessenger=0x7f0202a4;
        public static final int skyblue_logo_facebookmessenger_checked=0x7f0202a5;
        public static final int skyblue_logo_flickr=0x7f0202a6;
        public static final int skyblue_logo_flickr_checked=0x7f0202a7;
        public static final int skyblue_logo_foursquare=0x7f0202a8;
        public static final int skyblue_logo_foursquare_checked=0x7f0202a9;
        public static final int skyblue_logo_googleplus=0x7f0202aa;
        public static final int skyblue_logo_googleplus_checked=0x7f0202ab;
        public static final int skyblue_logo_instagram=0x7f0202ac;
        public static final int skyblue_logo_instagram_checked=0x7f0202ad;
        public static final int skyblue_logo_instapaper=0x7f0202ae;
        public static final int skyblue_logo_instapaper_checked=0x7f0202af;
        public static final int skyblue_logo_kaixin=0x7f0202b0;
        public static final int skyblue_logo_kaixin_checked=0x7f0202b1;
        public static final int skyblue_logo_kakaostory=0x7f0202b2;
        public static final int skyblue_logo_kakaostory_checked=0x7f0202b3;
        public static final int skyblue_logo_kakaotalk_checked=0x7f0202b4;
        public static final int skyblue_logo_line=0x7f0202b5;
        public static final int skyblue_logo_line_checked=0x7f0202b6;
        public static final int skyblue_logo_linkedin=0x7f0202b7;
        public static final int skyblue_logo_linkedin_checked=0x7f0202b8;
        public static final int skyblue_logo_mingdao=0x7f0202b9;
        public static final int skyblue_logo_mingdao_checked=0x7f0202ba;
        public static final int skyblue_logo_neteasemicroblog=0x7f0202bb;
        public static final int skyblue_logo_neteasemicroblog_checked=0x7f0202bc;
        public static final int skyblue_logo_pinterest=0x7f0202bd;
        public static final int skyblue_logo_pinterest_checked=0x7f0202be;
        public static final int skyblue_logo_pocket=0x7f0202bf;
        public static final int skyblue_logo_pocket_checked=0x7f0202c0;
        public static final int skyblue_logo_qq=0x7f0202c1;
        public static final int skyblue_logo_qq_checked=0x7f0202c2;
        public static final int skyblue_logo_qzone=0x7f0202c3;
        public static final int skyblue_logo_qzone_checked=0x7f0202c4;
        public static final int skyblue_logo_renren=0x7f0202c5;
        public static final int skyblue_logo_renren_checked=0x7f0202c6;
        public static final int skyblue_logo_shortmessage=0x7f0202c7;
        public static final int skyblue_logo_shortmessage_checked=0x7f0202c8;
        public static final int skyblue_logo_sinaweibo=0x7f0202c9;
        public static final int skyblue_logo_sinaweibo_checked=0x7f0202ca;
        public static final int skyblue_logo_sohumicroblog=0x7f0202cb;
        public static final int skyblue_logo_sohumicroblog_checked=0x7f0202cc;
        public static final int skyblue_logo_sohusuishenkan=0x7f0202cd;
        public static final int skyblue_logo_sohusuishenkan_checked=0x7f0202ce;
        public static final int skyblue_logo_tencentweibo=0x7f0202cf;
        public static final int skyblue_logo_tencentweibo_checked=0x7f0202d0;
        public static final int skyblue_logo_tumblr=0x7f0202d1;
        public static final int skyblue_logo_tumblr_checked=0x7f0202d2;
        public static final int skyblue_logo_twitter=0x7f0202d3;
        public static final int skyblue_logo_twitter_checked=0x7f0202d4;
        public static final int skyblue_logo_vkontakte=0x7f0202d5;
        public static final int skyblue_logo_vkontakte_checked=0x7f0202d6;
        public static final int skyblue_logo_wechat=0x7f0202d7;
        public static final int skyblue_logo_wechat_checked=0x7f0202d8;
        public static final int skyblue_logo_wechatfavorite=0x7f0202d9;
        public static final int skyblue_logo_wechatfavorite_checked=0x7f0202da;
        public static final int skyblue_logo_wechatmoments=0x7f0202db;
        public static final int skyblue_logo_wechatmoments_checked=0x7f0202dc;
        public static final int skyblue_logo_whatsapp=0x7f0202dd;
        public static final int skyblue_logo_whatsapp_checked=0x7f0202de;
        public static final int skyblue_logo_yixin=0x7f0202df;
        public static final int skyblue_logo_yixin_checked=0x7f0202e0;
        public static final int skyblue_logo_yixinmoments=0x7f0202e1;
        public static final int skyblue_logo_yixinmoments_checked=0x7f0202e2;
        public static final int skyblue_logo_youdao=0x7f0202e3;
        public static final int skyblue_logo_youdao_checked=0x7f0202e4;
        public static final int skyblue_platform_checked=0x7f0202e5;
        public static final int skyblue_platform_checked_disabled=0x7f0202e6;
        public static final int skyblue_platform_list_item=0x7f0202e7;
        public static final int skyblue_platform_list_item_selected=0x7f0202e8;
        public static final int skyblue_platform_list_selector=0x7f0202e9;
        public static final int slide_menu_selector=0x7f0202ea;
        public static final int slip_line_background=0x7f0202eb;
        public static final int slip_line_progress=0x7f0202ec;
        public static final int slip_line_secondaryprogress=0x7f0202ed;
        public static final int sound_line=0x7f0202ee;
        public static final int sound_line1=0x7f0202ef;
        public static final int sounddisable=0x7f0202f0;
        public static final int soundenable=0x7f0202f1;
        public static final int sousuolan_07=0x7f0202f2;
        public static final int sousuotiao=0x7f0202f3;
        public static final int spinner_ab_default_holo_light_am=0x7f0202f4;
        public static final int spinner_backgroud=0x7f0202f5;
        public static final int ssdk_auth_title_back=0x7f0202f6;
        public static final int ssdk_back_arr=0x7f0202f7;
        public static final int ssdk_logo=0x7f0202f8;
        public static final int ssdk_oks_ptr_ptr=0x7f0202f9;
        public static final int ssdk_oks_yaoyiyao=0x7f0202fa;
        public static final int ssdk_title_div=0x7f0202fb;
        public static final int star_off=0x7f0202fc;
        public static final int star_on=0x7f0202fd;
        public static final int start_logo=0x7f0202fe;
        public static final int stat_notify_alarm=0x7f0202ff;
        public static final int stepbackward=0x7f020300;
        public static final int stepforward=0x7f020301;
        public static final int subscribe_item_bg=0x7f020302;
        public static final int subscribe_item_text_color_night=0x7f020303;
        public static final int switch_pref_off=0x7f020304;
        public static final int switch_pref_on=0x7f020305;
        public static final int tab_bar_bg=0x7f020306;
        public static final int tab_bottom=0x7f020307;
        public static final int tab_center=0x7f020308;
        public static final int tab_friends1=0x7f020309;
        public static final int tab_friends1_f=0x7f02030a;
        public static final int tab_friends2=0x7f02030b;
        public static final int tab_friends2_f=0x7f02030c;
        public static final int tab_friends3=0x7f02030d;
        public static final int tab_friends3_f=0x7f02030e;
        public static final int tab_top=0x7f02030f;
        public static final int tag_bg=0x7f020310;
        public static final int tag_bg_down=0x7f020311;
        public static final int tag_checked_normal=0x7f020312;
        public static final int tag_checked_pressed=0x7f020313;
        public static final int tag_learn_classify_bg=0x7f020314;
        public static final int tag_learn_classify_text_color=0x7f020315;
        public static final int tag_normal=0x7f020316;
        public static final int tag_normal_down=0x7f020317;
        public static final int tag_pressed=0x7f020318;
        public static final int template_itemtab_radiobutton_background=0x7f020319;
        public static final int test_right=0x7f02031a;
        public static final int test_right_icon=0x7f02031b;
        public static final int test_top_right=0x7f02031c;
        public static final int test_wrong=0x7f02031d;
        public static final int test_wrong_icon=0x7f02031e;
        public static final int textfield_multiline_default_holo_light=0x7f02031f;
        public static final int thumb=0x7f020320;
        public static final int thumb_n=0x7f020321;
        public static final int thumb_selector=0x7f020322;
        public static final int tiao1=0x7f020323;
        public static final int tiao2=0x7f020324;
        public static final int tiao3=0x7f020325;
        public static final int title_back=0x7f020326;
        public static final int title_download_course_selector=0x7f020327;
        public static final int title_icon1=0x7f020328;
        public static final int title_icon2=0x7f020329;
        public static final int title_icon3=0x7f02032a;
        public static final int title_shadow=0x7f02032b;
        public static final int transparent=0x7f02032c;
        public static final int type_fill=0x7f02032d;
        public static final int type_judgement=0x7f02032e;
        public static final int type_multi=0x7f02032f;
        public static final int type_question=0x7f020330;
        public static final int type_single=0x7f020331;
        public static final int u118=0x7f020332;
        public static final int u12=0x7f020333;
        public static final int u120=0x7f020334;
        public static final int u15=0x7f020335;
        public static final int unfinish=0x7f020336;
        public static final int user_1=0x7f020337;
        public static final int user_2=0x7f020338;
        public static final int user_3=0x7f020339;
        public static final int user_4=0x7f02033a;
        public static final int user_5=0x7f02033b;
        public static final int video_back=0x7f02033c;
        public static final int video_seekbar=0x7f02033d;
        public static final int vod_player_btn_size_full=0x7f02033e;
        public static final int vod_player_btn_size_suite=0x7f02033f;
        public static final int voteedit_bg=0x7f020340;
        public static final int vpi__tab_indicator=0x7f020341;
        public static final int vpi__tab_selected_focused_holo=0x7f020342;
        public static final int vpi__tab_selected_holo=0x7f020343;
        public static final int vpi__tab_selected_pressed_holo=0x7f020344;
        public static final int vpi__tab_unselected_focused_holo=0x7f020345;
        public static final int vpi__tab_unselected_holo=0x7f020346;
        public static final int vpi__tab_unselected_pressed_holo=0x7f020347;
        public static final int w01=0x7f020348;
        public static final int w02=0x7f020349;
        public static final int w03=0x7f02034a;
        public static final int webview=0x7f02034b;
        public static final int welcome=0x7f02034c;
        public static final int window_to_fullscreen_normal=0x7f02034d;
        public static final int wong_count=0x7f02034e;
        public static final int xiazaik=0x7f02034f;
        public static final int xiazaizk_down=0x7f020350;
        public static final int xiazaizk_pause=0x7f020351;
        public static final int yejiao_03=0x7f020352;
        public static final int yjwk_default_img=0x7f020353;
        public static final int zhexi_navbar=0x7f020354;
        public static final int zhushou_user_bg=0x7f020355;
        public static final int zs_bg=0x7f020356;
        public static final int zuji_03=0x7f020357;
        public static final int zx_code_line=0x7f020358;
	}
	public static final class id {
        public static final int AllGridView=0x7f0e008e;
        public static final int Content=0x7f0e00fc;
        public static final int CourseDetail_viewpager=0x7f0e022e;
        public static final int CourseImg=0x7f0e0116;
        public static final int CourseImgView=0x7f0e0115;
        public static final int Email=0x7f0e019e;
        public static final int FrameLayout1=0x7f0e00ec;
        public static final int FrameLayout2=0x7f0e00ed;
        public static final int GridView_toolbar=0x7f0e01a4;
        public static final int IP=0x7f0e0251;
        public static final int ImagesSView1=0x7f0e00ef;
        public static final int Linear1=0x7f0e00eb;
        public static final int LinearLayout1=0x7f0e01cb;
        public static final int Name=0x7f0e00fa;
        public static final int NormalListView1=0x7f0e00f0;
        public static final int PhontNum=0x7f0e019d;
        public static final int RelativeLayout_Item=0x7f0e01a1;
        public static final int ScrollLayout=0x7f0e03f8;
        public static final int ScrollView1=0x7f0e00ee;
        public static final int StudyCount=0x7f0e0114;
        public static final int Time=0x7f0e00fb;
        public static final int Title=0x7f0e0113;
        public static final int Title2=0x7f0e0189;
        public static final int TitleEdit=0x7f0e0194;
        public static final int TitleView=0x7f0e003e;
        public static final int Top_tv_search=0x7f0e031c;
        public static final int UserAcount=0x7f0e019c;
        public static final int UserHeadImg=0x7f0e00f9;
        public static final int about=0x7f0e03ea;
        public static final int acceptButton=0x7f0e00d6;
        public static final int action_settings=0x7f0e042e;
        public static final int actionbarLayout=0x7f0e0328;
        public static final int actionbarLayoutId=0x7f0e020a;
        public static final int activity_selectimg_send=0x7f0e0026;
        public static final int adViewPager=0x7f0e0028;
        public static final int add_alarm_more=0x7f0e0031;
        public static final int add_img=0x7f0e0215;
        public static final int adk_detail_layout=0x7f0e02f1;
        public static final int adress=0x7f0e03f5;
        public static final int adv_layout=0x7f0e0027;
        public static final int alarm_delete=0x7f0e0325;
        public static final int alarm_revert=0x7f0e0324;
        public static final int alarm_save=0x7f0e0323;
        public static final int alarms_list=0x7f0e0032;
        public static final int alarms_list_default=0x7f0e0030;
        public static final int alertTitle=0x7f0e002a;
        public static final int allCourse=0x7f0e00f6;
        public static final int am_pm=0x7f0e002c;
        public static final int annotType=0x7f0e00d5;
        public static final int answer=0x7f0e02de;
        public static final int answerHead=0x7f0e02dc;
        public static final int answerName=0x7f0e02dd;
        public static final int answerNum=0x7f0e02da;
        public static final int answerText=0x7f0e036e;
        public static final int answerView=0x7f0e02db;
        public static final int app_addressbook=0x7f0e006a;
        public static final int app_collection=0x7f0e0065;
        public static final int app_discuss=0x7f0e0069;
        public static final int app_download=0x7f0e0064;
        public static final int app_evaluation=0x7f0e006c;
        public static final int app_knowledge=0x7f0e006b;
        public static final int app_learning=0x7f0e0061;
        public static final int app_more=0x7f0e0067;
        public static final int app_operation=0x7f0e0068;
        public static final int app_research=0x7f0e0063;
        public static final int app_seach=0x7f0e0066;
        public static final int app_sign=0x7f0e0062;
        public static final int app_user=0x7f0e0060;
        public static final int apply_layout=0x7f0e0419;
        public static final int apply_ok=0x7f0e041c;
        public static final int ask_cancel=0x7f0e0277;
        public static final int ask_content=0x7f0e0275;
        public static final int ask_content_tv=0x7f0e0274;
        public static final int ask_detail=0x7f0e02f2;
        public static final int ask_ok=0x7f0e0276;
        public static final int ask_title=0x7f0e0273;
        public static final int ask_title_tv=0x7f0e0272;
        public static final int asnEditText=0x7f0e0391;
        public static final int atDescTextView=0x7f0e0334;
        public static final int atLayout=0x7f0e032f;
        public static final int atTextView=0x7f0e0333;
        public static final int attachRemark=0x7f0e0341;
        public static final int attachTime=0x7f0e0342;
        public static final int attachTitle=0x7f0e0340;
        public static final int autoImageView=0x7f0e011c;
        public static final int autoLogin=0x7f0e0250;
        public static final int autocomplete_listview=0x7f0e031d;
        public static final int back=0x7f0e0297;
        public static final int backImageView=0x7f0e0337;
        public static final int bar_onoff=0x7f0e0038;
        public static final int baseLayout=0x7f0e0054;
        public static final int base_layout=0x7f0e002f;
        public static final int begin_learning=0x7f0e0188;
	}
	public static final class menu {
        public static final int alarm_list_menu = 2131755008;
        public static final int context_menu = 2131755009;
        public static final int desk_clock_menu = 2131755010;
        public static final int main = 2131755011;
	}
	public static final class raw {
        public static final int awe = 2131165184;
        public static final int baidu_beep = 2131165185;
        public static final int beep = 2131165186;
        public static final int fallbackring = 2131165187;
        public static final int in_call_alarm = 2131165188;
	}
	public static final class string {
        public static final int accept = 2131296374;
        public static final int action_settings = 2131296263;
        public static final int add_alarm = 2131296266;
        public static final int alarm_alert_alert_silenced = 2131296291;
        public static final int alarm_alert_dismiss_text = 2131296285;
        public static final int alarm_alert_snooze_set = 2131296293;
        public static final int alarm_alert_snooze_text = 2131296290;
        public static final int alarm_in_silent_mode_summary = 2131296307;
        public static final int alarm_in_silent_mode_title = 2131296306;
        public static final int alarm_klaxon_service_desc = 2131296309;
        public static final int alarm_list_title = 2131296265;
        public static final int alarm_notify_snooze_label = 2131296275;
        public static final int alarm_notify_snooze_text = 2131296292;
        public static final int alarm_notify_text = 2131296289;
        public static final int alarm_repeat = 2131296276;
        public static final int alarm_vibrate = 2131296277;
        public static final int alarm_volume_summary = 2131296287;
        public static final int alarm_volume_title = 2131296286;
        public static final int alert = 2131296279;
        public static final int analog_gadget = 2131296304;
        public static final int app_name = 2131296256;
        public static final int baidutieba = 2131296436;
        public static final int baidutieba_client_inavailable = 2131296391;
        public static final int bluetooth = 2131296426;
        public static final int cancel = 2131296312;
        public static final int cancelpdf = 2131296330;
        public static final int cannot_open_buffer = 2131296367;
        public static final int cannot_open_document = 2131296364;
        public static final int cannot_open_document_Reason = 2131296365;
        public static final int cannot_open_file_Path = 2131296366;
        public static final int choose_value = 2131296370;
        public static final int clock_instructions = 2131296303;
        public static final int copied_to_clipboard = 2131296359;
        public static final int copy = 2131296343;
        public static final int copy_text = 2131296375;
        public static final int copy_text_to_the_clipboard = 2131296372;
        public static final int day = 2131296294;
        public static final int day_concat = 2131296302;
        public static final int days = 2131296295;
        public static final int default_label = 2131296268;
        public static final int delete = 2131296284;
        public static final int delete_alarm = 2131296272;
        public static final int delete_alarm_confirm = 2131296274;
        public static final int desk_clock_button_description = 2131296267;
        public static final int disable_alarm = 2131296273;
        public static final int dismiss = 2131296351;
        public static final int document_has_changes_save_them_ = 2131296363;
        public static final int done = 2131296282;
        public static final int douban = 2131296407;
        public static final int draw_annotation = 2131296361;
        public static final int dropbox = 2131296417;
        public static final int edit_annotations = 2131296347;
        public static final int email = 2131296402;
        public static final int enable_alarm = 2131296271;
        public static final int enter_password = 2131296336;
        public static final int entering_reflow_mode = 2131296355;
        public static final int evernote = 2131296409;
        public static final int every_day = 2131296300;
        public static final int facebook = 2131296398;
        public static final int facebookmessenger = 2131296435;
        public static final int fill_out_text_field = 2131296368;
        public static final int finish = 2131296313;
        public static final int flickr = 2131296415;
        public static final int format_currently_not_supported = 2131296376;
        public static final int foursquare = 2131296412;
        public static final int google_plus_client_inavailable = 2131296382;
        public static final int googleplus = 2131296411;
        public static final int hello_world = 2131296264;
        public static final int highlight = 2131296345;
        public static final int hour = 2131296296;
        public static final int hours = 2131296297;
        public static final int ink = 2131296348;
        public static final int instagram = 2131296419;
        public static final int instagram_client_inavailable = 2131296385;
        public static final int instapager_email_or_password_incorrect = 2131296434;
        public static final int instapager_login_html = 2131296311;
        public static final int instapaper = 2131296429;
        public static final int instapaper_email = 2131296430;
        public static final int instapaper_login = 2131296432;
        public static final int instapaper_logining = 2131296433;
        public static final int instapaper_pwd = 2131296431;
        public static final int kaixin = 2131296401;
        public static final int kakaostory = 2131296424;
        public static final int kakaostory_client_inavailable = 2131296389;
        public static final int kakaotalk = 2131296423;
        public static final int kakaotalk_client_inavailable = 2131296388;
        public static final int leaving_reflow_mode = 2131296356;
        public static final int line = 2131296425;
        public static final int line_client_inavailable = 2131296387;
        public static final int linkedin = 2131296410;
        public static final int list_friends = 2131296321;
        public static final int menu_desk_clock = 2131296269;
        public static final int menu_edit_alarm = 2131296270;
        public static final int mingdao = 2131296422;
        public static final int mingdao_share_content = 2131296440;
        public static final int minute = 2131296298;
        public static final int minutes = 2131296299;
        public static final int more = 2131296373;
        public static final int multi_share = 2131296317;
        public static final int netError = 2131296310;
        public static final int neteasemicroblog = 2131296406;
        public static final int never = 2131296301;
        public static final int no = 2131296354;
        public static final int no_further_occurrences_found = 2131296340;
        public static final int no_media_hint = 2131296329;
        public static final int no_media_warning = 2131296328;
        public static final int no_text_selected = 2131296360;
        public static final int not_supported = 2131296371;
        public static final int nothing_to_save = 2131296362;
        public static final int okay = 2131296369;
        public static final int outline_title = 2131296335;
        public static final int parent_directory = 2131296352;
        public static final int picker_title_App_Ver_Dir = 2131296334;
        public static final int pinterest = 2131296414;
        public static final int pinterest_client_inavailable = 2131296384;
        public static final int pocket = 2131296428;
        public static final int print = 2131296350;
        public static final int print_failed = 2131296357;
        public static final int pull_to_refresh = 2131296323;
        public static final int qq = 2131296413;
        public static final int qq_client_inavailable = 2131296383;
        public static final int qzone = 2131296394;
        public static final int refreshing = 2131296325;
        public static final int release_to_refresh = 2131296324;
        public static final int renren = 2131296400;
        public static final int revert = 2131296283;
        public static final int save = 2131296349;
        public static final int search = 2131296342;
        public static final int search_backwards = 2131296331;
        public static final int search_document = 2131296333;
        public static final int search_forwards = 2131296332;
        public static final int searching_ = 2131296338;
        public static final int select = 2131296341;
        public static final int select_a_friend = 2131296327;
        public static final int select_one_plat_at_least = 2131296320;
        public static final int select_text = 2131296358;
        public static final int set_alarm = 2131296281;
        public static final int settings = 2131296305;
        public static final int shake2share = 2131296326;
        public static final int share = 2131296316;
        public static final int share_canceled = 2131296319;
        public static final int share_completed = 2131296318;
        public static final int share_failed = 2131296322;
        public static final int share_to = 2131296315;
        public static final int share_to_baidutieba = 2131296437;
        public static final int share_to_mingdao = 2131296441;
        public static final int share_to_qq = 2131296439;
        public static final int share_to_qzone = 2131296438;
        public static final int share_to_qzone_default = 2131296442;
        public static final int sharing = 2131296314;
        public static final int shortmessage = 2131296403;
        public static final int silent_alarm_summary = 2131296288;
        public static final int sinaweibo = 2131296392;
        public static final int snooze_duration_title = 2131296308;
        public static final int sohumicroblog = 2131296404;
        public static final int sohusuishenkan = 2131296405;
        public static final int special_topic_title = 2131296278;
        public static final int strike_out = 2131296344;
        public static final int tencentweibo = 2131296393;
        public static final int text_not_found = 2131296337;
        public static final int time = 2131296280;
        public static final int title_activity_exam_record_detail = 2131296446;
        public static final int title_activity_experience_search = 2131296444;
        public static final int title_activity_message_list = 2131296445;
        public static final int toggle_links = 2131296339;
        public static final int toggle_reflow_mode = 2131296377;
        public static final int tumblr = 2131296416;
        public static final int twitter = 2131296399;
        public static final int underline = 2131296346;
        public static final int use_login_button = 2131296443;
        public static final int vkontakte = 2131296418;
        public static final int website = 2131296379;
        public static final int wechat = 2131296395;
        public static final int wechat_client_inavailable = 2131296381;
        public static final int wechatfavorite = 2131296397;
        public static final int wechatmoments = 2131296396;
        public static final int weibo_oauth_regiseter = 2131296378;
        public static final int weibo_upload_content = 2131296380;
        public static final int whatsapp = 2131296427;
        public static final int whatsapp_client_inavailable = 2131296390;
        public static final int xlistview_footer_hint_normal = 2131296261;
        public static final int xlistview_footer_hint_ready = 2131296262;
        public static final int xlistview_header_hint_loading = 2131296259;
        public static final int xlistview_header_hint_normal = 2131296257;
        public static final int xlistview_header_hint_ready = 2131296258;
        public static final int xlistview_header_last_time = 2131296260;
        public static final int yes = 2131296353;
        public static final int yixin = 2131296420;
        public static final int yixin_client_inavailable = 2131296386;
        public static final int yixinmoments = 2131296421;
        public static final int youdao = 2131296408;
	}
	public static final class style {
        public static final int AnimFromRight = 2131361805;
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int ConfirmDialog = 2131361807;
        public static final int MyCustomDialog = 2131361808;
        public static final int MyCustomDialog2 = 2131361809;
        public static final int MyDialogStyle = 2131361800;
        public static final int SDKConfirmDialog = 2131361794;
        public static final int SF_dialogCustom = 2131361803;
        public static final int SF_pressDialogCustom = 2131361804;
        public static final int TextAppearance_TabPageIndicator = 2131361798;
        public static final int Text_normal_style = 2131361812;
        public static final int Text_title_style = 2131361811;
        public static final int Theme_PageIndicatorDefaults = 2131361795;
        public static final int Widget = 2131361796;
        public static final int Widget_IconPageIndicator = 2131361799;
        public static final int Widget_TabPageIndicator = 2131361797;
        public static final int button_style1 = 2131361810;
        public static final int myRatingBar = 2131361801;
        public static final int myRatingBar_small = 2131361802;
        public static final int myprogressbarStyle = 2131361806;
        public static final int setting_userInfo = 2131361813;
        public static final int title_back = 2131361817;
        public static final int train_navigation_line = 2131361816;
        public static final int train_navigation_tv = 2131361815;
        public static final int usercenter_item = 2131361814;
	}
	public static final class styleable {
        public static final int[] CirCleRefreshLayout = {2130772043, 2130772044, 2130772045};
        public static final int[] CircleFlowIndicator = {2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035};
        public static final int[] CircleImageView = {2130771968, 2130771969};
        public static final int[] CirclePageIndicator = {16842948, 16842964, 2130771994, 2130771996, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003};
        public static final int[] CustomImageView = {2130772021, 2130772022};
        public static final int[] DragSortListView = {2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
        public static final int[] FlowLayout = {2130772036, 2130772037, 2130772038, 2130772039};
        public static final int[] FlowLayout_LayoutParams = {2130772040, 2130772041, 2130772042};
        public static final int[] LinePageIndicator = {16842964, 2130771994, 2130771995, 2130771996, 2130771997, 2130772004, 2130772005};
        public static final int[] MyView = {2130772047, 2130772048, 2130772049, 2130772050};
        public static final int[] RefreshLayout = {2130772046};
        public static final int[] Theme = {2130772020};
        public static final int[] TitleFlowIndicator = {2130771995, 2130772006, 2130772007, 2130772008, 2130772014, 2130772015, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027};
        public static final int[] TitlePageIndicator = {16842901, 16842904, 16842964, 2130771995, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016};
        public static final int[] UnderlinePageIndicator = {16842964, 2130771995, 2130772017, 2130772018, 2130772019};
        public static final int[] ViewFlow = {2130772028};
        public static final int[] ViewPagerIndicator = {2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993};
        public static final int CirCleRefreshLayout_AniBackColor = 0;
        public static final int CirCleRefreshLayout_AniForeColor = 1;
        public static final int CirCleRefreshLayout_CircleSmaller = 2;
        public static final int CircleFlowIndicator_activeColor = 0;
        public static final int CircleFlowIndicator_activeRadius = 6;
        public static final int CircleFlowIndicator_activeType = 4;
        public static final int CircleFlowIndicator_circleSeparation = 5;
        public static final int CircleFlowIndicator_fadeOut = 2;
        public static final int CircleFlowIndicator_inactiveColor = 1;
        public static final int CircleFlowIndicator_inactiveType = 3;
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_fillColor = 4;
        public static final int CirclePageIndicator_pageColor = 5;
        public static final int CirclePageIndicator_radius = 6;
        public static final int CirclePageIndicator_snap = 7;
        public static final int CirclePageIndicator_spacingWidt = 9;
        public static final int CirclePageIndicator_strokeColor = 8;
        public static final int CirclePageIndicator_strokeWidth = 3;
        public static final int CustomImageView_circle = 0;
        public static final int CustomImageView_radius_long = 1;
        public static final int DragSortListView_click_remove_id = 16;
        public static final int DragSortListView_collapsed_height = 0;
        public static final int DragSortListView_drag_enabled = 10;
        public static final int DragSortListView_drag_handle_id = 14;
        public static final int DragSortListView_drag_scroll_start = 1;
        public static final int DragSortListView_drag_start_mode = 13;
        public static final int DragSortListView_drop_animation_duration = 9;
        public static final int DragSortListView_fling_handle_id = 15;
        public static final int DragSortListView_float_alpha = 6;
        public static final int DragSortListView_float_background_color = 3;
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        public static final int DragSortListView_remove_animation_duration = 8;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_remove_mode = 4;
        public static final int DragSortListView_slide_shuffle_speed = 7;
        public static final int DragSortListView_sort_enabled = 11;
        public static final int DragSortListView_track_drag_sort = 5;
        public static final int DragSortListView_use_default_controller = 17;
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        public static final int FlowLayout_LayoutParams_layout_newLine = 0;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
        public static final int FlowLayout_debugDraw = 3;
        public static final int FlowLayout_horizontalSpacing = 0;
        public static final int FlowLayout_orientation = 2;
        public static final int FlowLayout_verticalSpacing = 1;
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_centered = 1;
        public static final int LinePageIndicator_gapWidth = 6;
        public static final int LinePageIndicator_lineWidth = 5;
        public static final int LinePageIndicator_selectedColor = 2;
        public static final int LinePageIndicator_strokeWidth = 3;
        public static final int LinePageIndicator_unselectedColor = 4;
        public static final int MyView_exampleColor = 2;
        public static final int MyView_exampleDimension = 1;
        public static final int MyView_exampleDrawable = 3;
        public static final int MyView_exampleString = 0;
        public static final int RefreshLayout_CircleBackColor = 0;
        public static final int Theme_customImageViewStyle = 0;
        public static final int TitleFlowIndicator_clipPadding = 1;
        public static final int TitleFlowIndicator_customTypeface = 10;
        public static final int TitleFlowIndicator_footerColor = 2;
        public static final int TitleFlowIndicator_footerLineHeight = 3;
        public static final int TitleFlowIndicator_footerTriangleHeight = 9;
        public static final int TitleFlowIndicator_selectedBold = 4;
        public static final int TitleFlowIndicator_selectedColor = 0;
        public static final int TitleFlowIndicator_selectedSize = 6;
        public static final int TitleFlowIndicator_textColor = 7;
        public static final int TitleFlowIndicator_textSize = 8;
        public static final int TitleFlowIndicator_titlePadding = 5;
        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_clipPadding = 4;
        public static final int TitlePageIndicator_footerColor = 5;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static final int TitlePageIndicator_footerLineHeight = 6;
        public static final int TitlePageIndicator_footerPadding = 10;
        public static final int TitlePageIndicator_linePosition = 11;
        public static final int TitlePageIndicator_selectedBold = 12;
        public static final int TitlePageIndicator_selectedColor = 3;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int UnderlinePageIndicator_android_background = 0;
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int UnderlinePageIndicator_fades = 2;
        public static final int UnderlinePageIndicator_selectedColor = 1;
        public static final int ViewFlow_sidebuffer = 0;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	}
	public static final class xml {
        public static final int alarm_prefs = 2131099648;
        public static final int settings = 2131099649;
	}
}
