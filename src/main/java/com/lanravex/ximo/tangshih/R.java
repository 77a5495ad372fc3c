package com.lanravex.ximo.tangshih;

public final class R {
    public static final class anim {
        public static final int entry_anim=0x7f040000;
        public static final int entry_anim_layout=0x7f040001;
    }
    public static final class array {
        public static final int UMageList=0x7f0a0000;
        public static final int UMgenderList=0x7f0a0001;
    }
    public static final class attr {
        /** Custom attributes for the DomobAdView. */
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010002;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int spots=0x7f010003;
    }
    public static final class color {
        public static final int bg_caption=0x7f060008;
        public static final int bg_main=0x7f060007;
        public static final int bg_row_normal=0x7f060000;
        public static final int bg_row_selected=0x7f060001;
        public static final int bg_story=0x7f060005;
        public static final int lv_focused=0x7f06000a;
        public static final int text=0x7f060009;
        public static final int text_main=0x7f060003;
        public static final int text_normal=0x7f060004;
        public static final int text_search=0x7f060002;
        public static final int text_story=0x7f060006;
    }
    public static final class dimen {
        public static final int large=0x7f070002;
        public static final int normal=0x7f070001;
        public static final int small=0x7f070000;
        public static final int ultra_large=0x7f070003;
    }
    public static final class drawable {
        public static final int ao=0x7f020000;
        public static final int arrow=0x7f020001;
        public static final int bg_back=0x7f020002;
        public static final int bg_back_on=0x7f020003;
        public static final int bg_button=0x7f020004;
        public static final int bg_button_on=0x7f020005;
        public static final int bg_category=0x7f020006;
        public static final int bg_field=0x7f020007;
        public static final int bg_search=0x7f020008;
        public static final int bg_searchbox=0x7f020009;
        public static final int bg_title=0x7f02000a;
        public static final int box=0x7f02000b;
        public static final int btn_back=0x7f02000c;
        public static final int btn_category=0x7f02000d;
        public static final int btn_feedback=0x7f02000e;
        public static final int btn_recommend=0x7f02000f;
        public static final int btn_removead=0x7f020010;
        public static final int btn_search=0x7f020011;
        public static final int btn_search_off=0x7f020012;
        public static final int btn_search_on=0x7f020013;
        public static final int btn_share=0x7f020014;
        public static final int btn_sina=0x7f020015;
        public static final int button=0x7f020016;
        public static final int cry=0x7f020017;
        public static final int gradient=0x7f020018;
        public static final int ico_about=0x7f020019;
        public static final int ico_category=0x7f02001a;
        public static final int ico_favorite=0x7f02001b;
        public static final int ico_picture=0x7f02001c;
        public static final int ico_quickview=0x7f02001d;
        public static final int ico_search=0x7f02001e;
        public static final int icon=0x7f02001f;
        public static final int item_category_off=0x7f020020;
        public static final int item_category_on=0x7f020021;
        public static final int list_above=0x7f020022;
        public static final int list_above_nor=0x7f020023;
        public static final int list_above_sel=0x7f020024;
        public static final int list_below=0x7f020025;
        public static final int list_below_nor=0x7f020026;
        public static final int list_below_sel=0x7f020027;
        public static final int list_mid=0x7f020028;
        public static final int list_mid_nor=0x7f020029;
        public static final int list_mid_sel=0x7f02002a;
        public static final int listitem_style=0x7f02002b;
        public static final int logo=0x7f02002c;
        public static final int menu_baike=0x7f02002d;
        public static final int menu_fav=0x7f02002e;
        public static final int menu_font=0x7f02002f;
        public static final int roundrect=0x7f020030;
        public static final int splash=0x7f020031;
        public static final int umeng_fb_bar_bg=0x7f020032;
        public static final int umeng_fb_blank_selector=0x7f020033;
        public static final int umeng_fb_bottom_banner=0x7f020034;
        public static final int umeng_fb_dev_bubble=0x7f020035;
        public static final int umeng_fb_gradient_green=0x7f020036;
        public static final int umeng_fb_gradient_orange=0x7f020037;
        public static final int umeng_fb_gray_frame=0x7f020038;
        public static final int umeng_fb_list_item=0x7f020039;
        public static final int umeng_fb_list_item_pressed=0x7f02003a;
        public static final int umeng_fb_list_item_selector=0x7f02003b;
        public static final int umeng_fb_point_new=0x7f02003c;
        public static final int umeng_fb_point_normal=0x7f02003d;
        public static final int umeng_fb_see_list_normal=0x7f02003e;
        public static final int umeng_fb_see_list_pressed=0x7f02003f;
        public static final int umeng_fb_see_list_selector=0x7f020040;
        public static final int umeng_fb_statusbar_icon=0x7f020041;
        public static final int umeng_fb_submit_selector=0x7f020042;
        public static final int umeng_fb_top_banner=0x7f020043;
        public static final int umeng_fb_user_bubble=0x7f020044;
        public static final int umeng_fb_write_normal=0x7f020045;
        public static final int umeng_fb_write_pressed=0x7f020046;
        public static final int umeng_fb_write_selector=0x7f020047;
        public static final int wallpaper=0x7f020048;
    }
    public static final class id {
        public static final int Author=0x7f09002e;
        public static final int AuthorListItem=0x7f090012;
        public static final int CreationTime=0x7f090031;
        public static final int Name=0x7f090013;
        public static final int Picture=0x7f09002f;
        public static final int Term=0x7f090017;
        public static final int Title=0x7f09002d;
        public static final int adContainer=0x7f09000d;
        public static final int btnAction=0x7f09003a;
        public static final int btnBack=0x7f090038;
        public static final int btnDo=0x7f09004b;
        public static final int btnFeedback=0x7f09000b;
        public static final int btnSearch=0x7f09004c;
        public static final int btnSetup=0x7f090018;
        public static final int btnSina=0x7f09000a;
        public static final int btnView=0x7f090014;
        public static final int current_action=0x7f090036;
        public static final int domobAd=0x7f09000e;
        public static final int edtKeyword=0x7f09004d;
        public static final int fullscreen_loading_indicator=0x7f090035;
        public static final int gallery=0x7f090046;
        public static final int header=0x7f090002;
        public static final int icoAbout=0x7f090045;
        public static final int icoAuthor=0x7f09003f;
        public static final int icoFavorite=0x7f090043;
        public static final int icoPicture=0x7f090041;
        public static final int icoStory=0x7f09003d;
        public static final int imgPicture=0x7f09001a;
        public static final int item2_img=0x7f090023;
        public static final int item3_img=0x7f090026;
        public static final int itemBaike=0x7f090022;
        public static final int itemFav=0x7f090024;
        public static final int itemFont=0x7f090025;
        public static final int layAbout=0x7f090044;
        public static final int layAuthor=0x7f09003e;
        public static final int layFavorite=0x7f090042;
        public static final int layLatters=0x7f090010;
        public static final int layLattersBody=0x7f090011;
        public static final int layMain=0x7f090004;
        public static final int layMenu=0x7f090021;
        public static final int layNoNetwork=0x7f090016;
        public static final int layPicture=0x7f090040;
        public static final int layQuickView=0x7f09003c;
        public static final int layWordList=0x7f090032;
        public static final int logo=0x7f090037;
        public static final int lvAuthor=0x7f09000f;
        public static final int lvWord=0x7f090034;
        public static final int rbLarge=0x7f09002a;
        public static final int rbNormal=0x7f090029;
        public static final int rbSmall=0x7f090028;
        public static final int rbUltraLarge=0x7f09002b;
        public static final int rgFont=0x7f090027;
        public static final int sbMain=0x7f09003b;
        public static final int svMain=0x7f090003;
        public static final int tag_category_id=0x7f090001;
        public static final int tag_category_index=0x7f090000;
        public static final int termListItem=0x7f09002c;
        public static final int tvAuthor=0x7f090048;
        public static final int tvComment=0x7f090020;
        public static final int tvCommentLabel=0x7f09001f;
        public static final int tvContent=0x7f090015;
        public static final int tvExplain=0x7f09001c;
        public static final int tvExplainLabel=0x7f09001b;
        public static final int tvMsg=0x7f09004a;
        public static final int tvPoint=0x7f090049;
        public static final int tvTitle=0x7f090047;
        public static final int tvTranslate=0x7f09001e;
        public static final int tvTranslateLabel=0x7f09001d;
        public static final int txtAuthor=0x7f090005;
        public static final int txtBlog=0x7f090007;
        public static final int txtCaption=0x7f090039;
        public static final int txtCopyright=0x7f09000c;
        public static final int txtEmail=0x7f090006;
        public static final int txtIntro=0x7f090009;
        public static final int txtMsg=0x7f090033;
        public static final int txtVersion=0x7f090008;
        public static final int umeng_analytics_app=0x7f09004e;
        public static final int umeng_analytics_appIcon=0x7f09004f;
        public static final int umeng_analytics_description=0x7f090053;
        public static final int umeng_analytics_notification=0x7f090051;
        public static final int umeng_analytics_progress_bar=0x7f090054;
        public static final int umeng_analytics_progress_text=0x7f090050;
        public static final int umeng_analytics_title=0x7f090052;
        public static final int umeng_common_app=0x7f090055;
        public static final int umeng_common_appIcon=0x7f090056;
        public static final int umeng_common_description=0x7f09005a;
        public static final int umeng_common_notification=0x7f090058;
        public static final int umeng_common_progress_bar=0x7f09005b;
        public static final int umeng_common_progress_text=0x7f090057;
        public static final int umeng_common_title=0x7f090059;
        public static final int umeng_fb_age_spinner=0x7f09007a;
        public static final int umeng_fb_app=0x7f09006b;
        public static final int umeng_fb_appIcon=0x7f09006c;
        public static final int umeng_fb_atomLinearLayout=0x7f09005c;
        public static final int umeng_fb_atom_left_margin=0x7f09005d;
        public static final int umeng_fb_atom_right_margin=0x7f090061;
        public static final int umeng_fb_atomtxt=0x7f09005f;
        public static final int umeng_fb_bottom_sub=0x7f090063;
        public static final int umeng_fb_btnSendFb=0x7f090065;
        public static final int umeng_fb_bubble=0x7f09005e;
        public static final int umeng_fb_content=0x7f090079;
        public static final int umeng_fb_conversation_title=0x7f090062;
        public static final int umeng_fb_description=0x7f090070;
        public static final int umeng_fb_dev_reply=0x7f090069;
        public static final int umeng_fb_editTxtFb=0x7f090064;
        public static final int umeng_fb_exitBtn=0x7f090074;
        public static final int umeng_fb_feedbackpreview=0x7f090068;
        public static final int umeng_fb_gender_spinner=0x7f09007b;
        public static final int umeng_fb_goback_btn=0x7f090077;
        public static final int umeng_fb_imgBtn_submitFb=0x7f090066;
        public static final int umeng_fb_new_dev_reply_box=0x7f090073;
        public static final int umeng_fb_new_reply_alert_title=0x7f090072;
        public static final int umeng_fb_new_reply_notifier=0x7f090067;
        public static final int umeng_fb_notification=0x7f09006e;
        public static final int umeng_fb_progress_bar=0x7f090071;
        public static final int umeng_fb_progress_text=0x7f09006d;
        public static final int umeng_fb_rootId=0x7f090076;
        public static final int umeng_fb_see_detail_btn=0x7f090075;
        public static final int umeng_fb_see_list_btn=0x7f090078;
        public static final int umeng_fb_stateOrTime=0x7f090060;
        public static final int umeng_fb_state_or_date=0x7f09006a;
        public static final int umeng_fb_submit=0x7f09007c;
        public static final int umeng_fb_title=0x7f09006f;
        public static final int webview=0x7f090019;
        public static final int wordListItem=0x7f090030;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int ad=0x7f030001;
        public static final int author=0x7f030002;
        public static final int author_listitem=0x7f030003;
        public static final int authorinfo=0x7f030004;
        public static final int baidu_baike=0x7f030005;
        public static final int detail=0x7f030006;
        public static final int entry_listitem=0x7f030007;
        public static final int favorite_listitem=0x7f030008;
        public static final int favorites=0x7f030009;
        public static final int fullscreen_loading_indicator=0x7f03000a;
        public static final int header=0x7f03000b;
        public static final int main=0x7f03000c;
        public static final int picture=0x7f03000d;
        public static final int quickview=0x7f03000e;
        public static final int removead=0x7f03000f;
        public static final int searchbox=0x7f030010;
        public static final int splash=0x7f030011;
        public static final int umeng_analytics_download_notification=0x7f030012;
        public static final int umeng_common_download_notification=0x7f030013;
        public static final int umeng_fb_atom=0x7f030014;
        public static final int umeng_fb_conversation=0x7f030015;
        public static final int umeng_fb_conversation_item=0x7f030016;
        public static final int umeng_fb_conversations=0x7f030017;
        public static final int umeng_fb_conversations_item=0x7f030018;
        public static final int umeng_fb_download_notification=0x7f030019;
        public static final int umeng_fb_list_item=0x7f03001a;
        public static final int umeng_fb_new_reply_alert_dialog=0x7f03001b;
        public static final int umeng_fb_send_feedback=0x7f03001c;
    }
    public static final class raw {
        public static final int db_ver=0x7f050000;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f080026;
        public static final int UMBreak_Network=0x7f080021;
        public static final int UMContentTooLong=0x7f080006;
        public static final int UMDeleteFeedback=0x7f08001b;
        public static final int UMDeleteMsg=0x7f08001d;
        public static final int UMDeleteThread=0x7f080019;
        public static final int UMDialog_InstallAPK=0x7f080029;
        public static final int UMEmptyFbNotAllowed=0x7f080005;
        public static final int UMFbList_ListItem_State_Fail=0x7f080009;
        public static final int UMFbList_ListItem_State_ReSend=0x7f080007;
        public static final int UMFbList_ListItem_State_Resending=0x7f08000d;
        public static final int UMFbList_ListItem_State_Sending=0x7f080008;
        public static final int UMFb_Atom_State_Fail=0x7f08000a;
        public static final int UMFb_Atom_State_Resend=0x7f08000c;
        public static final int UMFb_Atom_State_Sending=0x7f08000b;
        public static final int UMFeedbackContent=0x7f080012;
        public static final int UMFeedbackConversationTitle=0x7f080010;
        public static final int UMFeedbackGoBack=0x7f080014;
        public static final int UMFeedbackGotIt=0x7f080015;
        public static final int UMFeedbackListTitle=0x7f08000f;
        public static final int UMFeedbackSeeDetail=0x7f080016;
        public static final int UMFeedbackSummit=0x7f080013;
        public static final int UMFeedbackTitle=0x7f080011;
        public static final int UMFeedbackUmengTitle=0x7f08000e;
        public static final int UMGprsCondition=0x7f080024;
        public static final int UMNewReplyAlertTitle=0x7f080018;
        public static final int UMNewReplyFlick=0x7f08001e;
        public static final int UMNewReplyHint=0x7f080020;
        public static final int UMNewReplyTitle=0x7f08001f;
        public static final int UMNewVersion=0x7f080023;
        public static final int UMNotNow=0x7f080027;
        public static final int UMResendFeedback=0x7f08001c;
        public static final int UMToast_IsUpdating=0x7f080028;
        public static final int UMUpdateNow=0x7f080025;
        public static final int UMUpdateTitle=0x7f080022;
        public static final int UMViewFeedback=0x7f08001a;
        public static final int UMViewThread=0x7f080017;
        public static final int app_name=0x7f080000;
        public static final int msg_collect_success=0x7f080003;
        public static final int msg_fav_exist=0x7f080004;
        public static final int msg_fecthdata_failed=0x7f080002;
        public static final int search_desc=0x7f080001;
    }
    public static final class styleable {
        /** The attributes for a DomobAdView. */
        public static final int[] cn_domob_android_ads_DomobAdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /** Offset of the backgroundColor attribute in the {@link #cn_domob_android_ads_DomobAdView} array. */
        public static final int cn_domob_android_ads_DomobAdView_backgroundColor = 0;
        /** Offset of the keywords attribute in the {@link #cn_domob_android_ads_DomobAdView} array. */
        public static final int cn_domob_android_ads_DomobAdView_keywords = 2;
        /** Offset of the primaryTextColor attribute in the {@link #cn_domob_android_ads_DomobAdView} array. */
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor = 1;
        /** Offset of the refreshInterval attribute in the {@link #cn_domob_android_ads_DomobAdView} array. */
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval = 4;
        /** Offset of the spots attribute in the {@link #cn_domob_android_ads_DomobAdView} array. */
        public static final int cn_domob_android_ads_DomobAdView_spots = 3;
    }
}
