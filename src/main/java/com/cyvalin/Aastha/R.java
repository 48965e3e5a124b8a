package com.cyvalin.Aastha;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int class_zero_background=0x7f050000;
        public static final int transparent=0x7f050001;
        public static final int video_list_title=0x7f050002;
    }
    public static final class drawable {
        public static final int bg_with_shadow=0x7f020000;
        public static final int btn_button=0x7f020001;
        public static final int button_focus=0x7f020002;
        public static final int button_unfocus=0x7f020003;
        public static final int header=0x7f020004;
        public static final int header_button=0x7f020005;
        public static final int header_button_focused=0x7f020006;
        public static final int header_button_normal=0x7f020007;
        public static final int header_button_pressed=0x7f020008;
        public static final int header_icon_audio=0x7f020009;
        public static final int header_icon_loupe=0x7f02000a;
        public static final int header_icon_video=0x7f02000b;
        public static final int header_logo=0x7f02000c;
        public static final int ic_lock=0x7f02000d;
        public static final int ic_next=0x7f02000e;
        public static final int ic_pause=0x7f02000f;
        public static final int ic_play=0x7f020010;
        public static final int ic_seekbar_thumb=0x7f020011;
        public static final int ic_size=0x7f020012;
        public static final int icon=0x7f020013;
        public static final int po_seekbar=0x7f020014;
        public static final int relativelayout_bg=0x7f020015;
        public static final int relayout_bg=0x7f020016;
        public static final int spacer=0x7f020017;
        public static final int thumbnail=0x7f020018;
        public static final int video_list_length_bg=0x7f020019;
    }
    public static final class id {
        public static final int adview_overlay=0x7f09002b;
        public static final int album=0x7f090017;
        public static final int albums=0x7f090006;
        public static final int albums_list=0x7f09000c;
        public static final int artist=0x7f090016;
        public static final int artists=0x7f090005;
        public static final int artists_list=0x7f09000b;
        public static final int audio_mini_player=0x7f090024;
        public static final int browser_item_dir=0x7f09001d;
        public static final int browser_item_selected=0x7f09001c;
        public static final int change_tab=0x7f090023;
        public static final int content=0x7f090009;
        public static final int cover=0x7f09000f;
        public static final int genres=0x7f090007;
        public static final int genres_list=0x7f09000d;
        public static final int header=0x7f090002;
        public static final int header_layout=0x7f090003;
        public static final int hide=0x7f09001f;
        public static final int hide_mini_player=0x7f09003b;
        public static final int image=0x7f090025;
        public static final int length=0x7f090013;
        public static final int linearLayoutAdvt=0x7f090027;
        public static final int mini_player=0x7f09001b;
        public static final int ml_item_length=0x7f090036;
        public static final int ml_item_more=0x7f090038;
        public static final int ml_item_thumbnail=0x7f090035;
        public static final int ml_item_title=0x7f090037;
        public static final int ml_menu_about=0x7f09003f;
        public static final int ml_menu_preferences=0x7f090040;
        public static final int ml_menu_sortby=0x7f09003c;
        public static final int ml_menu_sortby_length=0x7f09003e;
        public static final int ml_menu_sortby_name=0x7f09003d;
        public static final int ml_progress_bar=0x7f090022;
        public static final int next=0x7f09001a;
        public static final int not_show_again=0x7f09001e;
        public static final int ok=0x7f090020;
        public static final int play_pause=0x7f090019;
        public static final int player_overlay_decor=0x7f090029;
        public static final int player_overlay_info=0x7f090028;
        public static final int player_overlay_length=0x7f09002d;
        public static final int player_overlay_lock=0x7f090031;
        public static final int player_overlay_play=0x7f090030;
        public static final int player_overlay_seekbar=0x7f09002e;
        public static final int player_overlay_size=0x7f09002f;
        public static final int player_overlay_spacer=0x7f09002a;
        public static final int player_overlay_time=0x7f09002c;
        public static final int player_surface=0x7f090026;
        public static final int playklists_list=0x7f09000e;
        public static final int playlists=0x7f090008;
        public static final int previous=0x7f090018;
        public static final int repeat=0x7f090011;
        public static final int search_clear_history=0x7f090041;
        public static final int search_text=0x7f090032;
        public static final int show_player=0x7f09003a;
        public static final int shuffle=0x7f090010;
        public static final int songs=0x7f090004;
        public static final int songs_list=0x7f09000a;
        public static final int text=0x7f090021;
        public static final int time=0x7f090012;
        public static final int timeline=0x7f090014;
        public static final int title=0x7f090015;
        public static final int video_list_empty_loadfile=0x7f090033;
        public static final int video_list_empty_nofile=0x7f090034;
        public static final int webView1=0x7f090000;
        public static final int webView2=0x7f090001;
        public static final int webview=0x7f090039;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int adview=0x7f030001;
        public static final int audio_browser=0x7f030002;
        public static final int audio_player=0x7f030003;
        public static final int audio_player_mini=0x7f030004;
        public static final int browser=0x7f030005;
        public static final int browser_item=0x7f030006;
        public static final int info_dialog=0x7f030007;
        public static final int list_header=0x7f030008;
        public static final int main=0x7f030009;
        public static final int media_info=0x7f03000a;
        public static final int player=0x7f03000b;
        public static final int player_overlay=0x7f03000c;
        public static final int preferences=0x7f03000d;
        public static final int search=0x7f03000e;
        public static final int video_list=0x7f03000f;
        public static final int video_list_item=0x7f030010;
        public static final int webview=0x7f030011;
    }
    public static final class menu {
        public static final int audio_player_mini=0x7f080000;
        public static final int media_library=0x7f080001;
        public static final int search=0x7f080002;
    }
    public static final class string {
        public static final int about=0x7f060007;
        public static final int app_name=0x7f060001;
        public static final int beta_warning=0x7f060017;
        public static final int clear_history=0x7f06000f;
        public static final int close=0x7f060015;
        public static final int filebrowser_parent=0x7f060004;
        public static final int filebrowser_root=0x7f060003;
        public static final int filebrowser_sdfail=0x7f060002;
        public static final int filebrowser_title=0x7f060005;
        public static final int hello=0x7f060000;
        public static final int hide_mini_player=0x7f060012;
        public static final int info_title=0x7f060018;
        public static final int ml_no_media_dir=0x7f060008;
        public static final int not_show_again=0x7f060016;
        public static final int pause=0x7f060014;
        public static final int play=0x7f060013;
        public static final int preferences=0x7f060006;
        public static final int search_found_results=0x7f060010;
        public static final int search_history=0x7f06000e;
        public static final int searchable_hint=0x7f06000c;
        public static final int searchable_label=0x7f06000d;
        public static final int show_player=0x7f060011;
        public static final int sortby=0x7f060009;
        public static final int sortby_length=0x7f06000b;
        public static final int sortby_name=0x7f06000a;
        public static final int unknown_album=0x7f06001a;
        public static final int unknown_artist=0x7f060019;
    }
    public static final class style {
        public static final int info_dialog=0x7f070000;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
        public static final int searchable=0x7f040001;
    }
}
