package com.welrilin.minepapi;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_popnotification_in = 2131623936;
        public static final int anim_popnotification_out = 2131623963;
        public static final int anim_popnotification_rightin = 2131623964;
        public static final int anim_popnotification_rightout = 2131623965;
        public static final int miuix_anim_in = 2131623983;
        public static final int miuix_anim_out = 2131623984;
        public static final int popnotification_in = 2131623990;
        public static final int popnotification_out = 2131623991;
        public static final int scroll_down_in = 2131623992;
        public static final int scroll_down_out = 2131623993;
        public static final int share_bottom_enter_anim = 2131623994;
        public static final int share_bottom_exit_anim = 2131623995;
        public static final int top_anim_in = 2131623996;
        public static final int top_anim_out = 2131623997;

        private anim() {
        }
    }

    public static final class array {
        public static final int gender_arrays = 2130903042;
        public static final int transfer_arrays = 2130903043;

        private array() {
        }
    }

    public static final class attr {
        public static final int gnt_template_type = 2130969157;

        private attr() {
        }
    }

    public static final class color {
        public static final int bar_outline = 2131099730;
        public static final int black = 2131099733;
        public static final int colorOverlay = 2131099799;
        public static final int colorOverlayLight = 2131099800;
        public static final int gnt_ad_green = 2131099916;
        public static final int gnt_blue = 2131099917;
        public static final int gnt_gray = 2131099918;
        public static final int gnt_outline = 2131099919;
        public static final int gnt_test_background_color = 2131099920;
        public static final int gnt_white = 2131099921;
        public static final int green = 2131099923;
        public static final int ic_launcher_background = 2131099950;
        public static final int light_black = 2131099965;
        public static final int purple = 2131100572;
        public static final int purple_200 = 2131100574;
        public static final int purple_500 = 2131100578;
        public static final int purple_700 = 2131100580;
        public static final int purple_unselected = 2131100587;
        public static final int rejected = 2131100602;
        public static final int teal_200 = 2131100616;
        public static final int teal_700 = 2131100622;
        public static final int white = 2131100632;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131166074;
        public static final int gnt_ad_indicator_height = 2131166143;
        public static final int gnt_ad_indicator_text_size = 2131166144;
        public static final int gnt_ad_indicator_top_margin = 2131166145;
        public static final int gnt_ad_indicator_width = 2131166146;
        public static final int gnt_default_margin = 2131166147;
        public static final int gnt_no_margin = 2131166148;
        public static final int gnt_no_size = 2131166149;
        public static final int gnt_text_row_weight = 2131166150;
        public static final int gnt_text_size_large = 2131166151;
        public static final int gnt_text_size_small = 2131166152;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int antena = 2131230896;
        public static final int blur_circle = 2131230994;
        public static final int bottom_gradient_radius = 2131230995;
        public static final int bottom_gradient_radius_b_t = 2131230996;
        public static final int box_open = 2131230997;
        public static final int button_border = 2131231006;
        public static final int button_border_unselected = 2131231007;
        public static final int button_fill_border = 2131231010;
        public static final int button_fill_border_less = 2131231011;
        public static final int button_fill_border_unselected = 2131231012;
        public static final int button_fill_green = 2131231013;
        public static final int check = 2131231014;
        public static final int circular = 2131231015;
        public static final int circular_glow = 2131231016;
        public static final int circularprogressbar = 2131231017;
        public static final int close = 2131231018;
        public static final int connect_white_circle = 2131231038;
        public static final int connect_white_circle_inner = 2131231039;
        public static final int connect_white_circle_thin = 2131231040;
        public static final int connected_green = 2131231041;
        public static final int connected_purple = 2131231042;
        public static final int connected_red = 2131231043;
        public static final int dialog_border = 2131231049;
        public static final int diamond = 2131231050;
        public static final int dollar_symbol = 2131231051;
        public static final int edit_square = 2131231052;
        public static final int email_circle = 2131231053;
        public static final int empty_profile = 2131231054;
        public static final int error = 2131230835;
        public static final int error_icon = 2131230836;
        public static final int fiat_money = 2131231055;
        public static final int forget_password_border = 2131231302;
        public static final int frame = 2131231303;
        public static final int gnt_outline_shape = 2131231304;
        public static final int gnt_rounded_corners_shape = 2131231305;
        public static final int heart = 2131231308;
        public static final int heart_fill = 2131231309;
        public static final int ic_baseline_access_time = 2131231312;
        public static final int ic_baseline_account_balance_wallet_24 = 2131231313;
        public static final int ic_baseline_arrow_back = 2131231314;
        public static final int ic_baseline_arrow_back_24 = 2131231315;
        public static final int ic_baseline_arrow_outward_24 = 2131231316;
        public static final int ic_baseline_arrow_right = 2131231317;
        public static final int ic_baseline_call_made_24 = 2131231318;
        public static final int ic_baseline_call_received_24 = 2131231319;
        public static final int ic_baseline_card_giftcard_24 = 2131231320;
        public static final int ic_baseline_check_24 = 2131231321;
        public static final int ic_baseline_check_circle_24 = 2131230839;
        public static final int ic_baseline_close_24 = 2131231323;
        public static final int ic_baseline_connect = 2131231324;
        public static final int ic_baseline_currency_exchange_24 = 2131231325;
        public static final int ic_baseline_diamond_24 = 2131231326;
        public static final int ic_baseline_edit_24 = 2131231327;
        public static final int ic_baseline_email_24 = 2131231328;
        public static final int ic_baseline_error_outline_24 = 2131230840;
        public static final int ic_baseline_exit_to_app_24 = 2131231330;
        public static final int ic_baseline_groups = 2131231331;
        public static final int ic_baseline_history_24 = 2131231333;
        public static final int ic_baseline_home = 2131231334;
        public static final int ic_baseline_ios_share_24 = 2131231336;
        public static final int ic_baseline_lock_24 = 2131231337;
        public static final int ic_baseline_more = 2131231338;
        public static final int ic_baseline_person_24 = 2131231339;
        public static final int ic_baseline_person_add_24 = 2131231340;
        public static final int ic_baseline_person_outline_24 = 2131231341;
        public static final int ic_baseline_remove_red_eye_24 = 2131231342;
        public static final int ic_baseline_send_24 = 2131230841;
        public static final int ic_baseline_swap_vert_24 = 2131231343;
        public static final int ic_baseline_task_alt_24 = 2131231344;
        public static final int ic_baseline_verified_24 = 2131231345;
        public static final int ic_baseline_visibility_off_24 = 2131231346;
        public static final int ic_baseline_warning_24 = 2131230842;
        public static final int ic_error = 2131230844;
        public static final int ic_important = 2131230845;
        public static final int ic_notifications = 2131231358;
        public static final int ic_outline_camera_alt_24 = 2131231360;
        public static final int ic_outline_content_copy_24 = 2131231361;
        public static final int ic_outline_credit_card_24 = 2131231362;
        public static final int ic_outline_dataset_24 = 2131231363;
        public static final int ic_outline_group_24 = 2131231364;
        public static final int ic_outline_info_24 = 2131231365;
        public static final int ic_outline_lock_24 = 2131231366;
        public static final int ic_outline_smart_display_24 = 2131231367;
        public static final int ic_outline_verify = 2131231368;
        public static final int ic_pin = 2131231369;
        public static final int ic_round_content_copy_24 = 2131231370;
        public static final int ic_round_warning_24 = 2131230852;
        public static final int ic_twotone_diamond_24 = 2131231372;
        public static final int ic_twotone_system_security_update_24 = 2131231373;
        public static final int icon = 2131231374;
        public static final int iconsmall = 2131231375;
        public static final int image_load = 2131231376;
        public static final int information = 2131230853;
        public static final int input_border = 2131231377;
        public static final int input_border1 = 2131231378;
        public static final int invite = 2131231379;
        public static final int invite_border = 2131231380;
        public static final int landscape = 2131231381;
        public static final int light_dark_bg = 2131231382;
        public static final int open_box = 2131231458;
        public static final int other_info = 2131231459;
        public static final int outline_article_24 = 2131231460;
        public static final int pin_border = 2131231461;
        public static final int purple_border = 2131231464;
        public static final int rec = 2131231465;
        public static final int ring = 2131231482;
        public static final int shadow_view = 2131231483;
        public static final int spin = 2131231484;
        public static final int status_green = 2131231485;
        public static final int status_red = 2131231486;
        public static final int status_review = 2131231487;
        public static final int sucess = 2131230903;
        public static final int task_circle = 2131231488;
        public static final int tether = 2131231490;
        public static final int transaction = 2131231493;
        public static final int transparent_border = 2131231494;
        public static final int transparent_border_all = 2131231495;
        public static final int triangle = 2131231496;
        public static final int update_top_border = 2131231497;
        public static final int video_zone_border = 2131231498;
        public static final int warning = 2131230907;
        public static final int white_border_button = 2131231499;

        private drawable() {
        }
    }

    public static final class font {
        public static final int bold = 2131296256;
        public static final int inriasan_bold = 2131296257;
        public static final int inriasans_regular = 2131296258;
        public static final int montserrat_regular = 2131296259;
        public static final int sf_pro_medium = 2131296263;
        public static final int sf_pro_regular = 2131296264;
        public static final int u_semibold = 2131296265;
        public static final int urbanist = 2131296266;
        public static final int urbanist_bold = 2131296267;
        public static final int urbanist_regular = 2131296268;
        public static final int urbanist_thin = 2131296269;

        private font() {
        }
    }

    public static final class id {
        public static final int FridayIcon = 2131361798;
        public static final int FridayLinear = 2131361799;
        public static final int FridayLock = 2131361800;
        public static final int KYC = 2131361801;
        public static final int MondayIcon = 2131361806;
        public static final int MondayLock = 2131361807;
        public static final int OtherDetailTitle = 2131361809;
        public static final int SaturdayIcon = 2131361815;
        public static final int SaturdayLinear = 2131361816;
        public static final int SaturdayLock = 2131361817;
        public static final int SundayIcon = 2131361818;
        public static final int SundayLinear = 2131361819;
        public static final int SundayLock = 2131361820;
        public static final int ThursdayIcon = 2131361823;
        public static final int ThursdayLinear = 2131361824;
        public static final int ThursdayLock = 2131361825;
        public static final int TuesdayIcon = 2131361826;
        public static final int TuesdayLinear = 2131361827;
        public static final int TuesdayLock = 2131361828;
        public static final int WednesdayIcon = 2131361829;
        public static final int WednesdayLinear = 2131361830;
        public static final int WednesdayLock = 2131361831;
        public static final int about = 2131361832;
        public static final int accTitle = 2131361833;
        public static final int account = 2131361868;
        public static final int accountHolderName = 2131361869;
        public static final int accountHolderTID = 2131361870;
        public static final int accountNumber = 2131361871;
        public static final int adLayout = 2131361896;
        public static final int adView = 2131361897;
        public static final int ad_container = 2131361898;
        public static final int ad_notification_view = 2131361901;
        public static final int address = 2131361905;
        public static final int advertiser_text_view = 2131361908;
        public static final int amount = 2131361956;
        public static final int amountLayout = 2131361957;
        public static final int back = 2131361992;
        public static final int backPhoto = 2131361993;
        public static final int backPhotoDone = 2131361994;
        public static final int background = 2131361996;
        public static final int bankName = 2131361997;
        public static final int banner_ad = 2131361998;
        public static final int banner_container = 2131362000;
        public static final int bg = 2131362009;
        public static final int blurViewUpdateDialog = 2131362013;
        public static final int blurview = 2131362014;
        public static final int blurview1 = 2131362015;
        public static final int blurviewDialog = 2131362016;
        public static final int body = 2131362017;
        public static final int body_text_view = 2131362018;
        public static final int bottom_navigation = 2131362020;
        public static final int ccp = 2131362048;
        public static final int changePassword = 2131362057;
        public static final int checked = 2131362059;
        public static final int close = 2131362067;
        public static final int complete = 2131362072;
        public static final int connected = 2131362075;
        public static final int constraintLayout = 2131362077;
        public static final int constraintLayout3 = 2131362078;
        public static final int contactUs = 2131362079;
        public static final int container = 2131362080;
        public static final int content = 2131362081;
        public static final int continu = 2131362084;
        public static final int continuee = 2131362085;
        public static final int convert = 2131362088;
        public static final int convertedAmount = 2131362089;
        public static final int copy = 2131362091;
        public static final int copyAccNumber = 2131362092;
        public static final int copyAccTitle = 2131362093;
        public static final int copyImg = 2131362094;
        public static final int copybankName = 2131362095;
        public static final int cta = 2131362102;
        public static final int cta_button = 2131362103;
        public static final int currency = 2131362104;
        public static final int currentMining = 2131362105;
        public static final int cvbanner = 2131362113;
        public static final int date = 2131362115;
        public static final int defaultWallet = 2131362120;
        public static final int defaultWalletUnderLine = 2131362121;
        public static final int deposit = 2131362125;
        public static final int desc = 2131362126;
        public static final int detail = 2131362132;
        public static final int doneSS = 2131362143;
        public static final int dot_animation = 2131362144;
        public static final int driverLicense = 2131362153;
        public static final int earn = 2131362158;
        public static final int earnImage = 2131362159;
        public static final int earnText = 2131362160;
        public static final int editFullName = 2131362165;
        public static final int editPhoneTextView = 2131362166;
        public static final int edit_verify_otp1 = 2131362168;
        public static final int edit_verify_otp2 = 2131362169;
        public static final int edit_verify_otp3 = 2131362170;
        public static final int edit_verify_otp4 = 2131362171;
        public static final int edit_verify_otp5 = 2131362172;
        public static final int edit_verify_otp6 = 2131362173;
        public static final int eligible = 2131362175;
        public static final int email = 2131362176;
        public static final int exRate = 2131362184;
        public static final int facePhotoDone = 2131362196;
        public static final int faq = 2131362198;
        public static final int forgetPassword = 2131362217;
        public static final int frameLayout = 2131362219;
        public static final int friend = 2131362220;
        public static final int from = 2131362221;
        public static final int frontPhoto = 2131362222;
        public static final int frontPhotoDone = 2131362223;
        public static final int fullName = 2131362225;
        public static final int gender = 2131362228;
        public static final int header = 2131362243;
        public static final int heading = 2131362245;
        public static final int headline = 2131362246;
        public static final int heart = 2131362247;
        public static final int hideBalance = 2131362248;
        public static final int history = 2131362250;
        public static final int home = 2131362251;
        public static final int homeImage = 2131362253;
        public static final int homeList = 2131362254;
        public static final int homeText = 2131362255;
        public static final int icon = 2131362259;
        public static final int icon_image_view = 2131362261;
        public static final int idCard = 2131362263;
        public static final int image = 2131362267;
        public static final int imageSlider = 2131362268;
        public static final int imageView = 2131362269;
        public static final int imageView2 = 2131362270;
        public static final int imageView3 = 2131362271;
        public static final int imageView4 = 2131362272;
        public static final int imageView5 = 2131362273;
        public static final int imageViewFrameLayout = 2131362274;
        public static final int image_view = 2131362275;
        public static final int img_heart = 2131362279;
        public static final int invite = 2131362289;
        public static final int inviteCode = 2131362290;
        public static final int item = 2131362294;
        public static final int iv_auto_image_slider = 2131362297;
        public static final int iv_gif_container = 2131362298;
        public static final int kycMessage = 2131362301;
        public static final int kycMessageRecjected = 2131362302;
        public static final int kyc_arrow = 2131362303;
        public static final int likes = 2131362310;
        public static final int linearLayout = 2131362314;
        public static final int linearLayout11 = 2131362315;
        public static final int linearLayout12 = 2131362316;
        public static final int linearLayout13 = 2131362317;
        public static final int linearLayout14 = 2131362318;
        public static final int linearLayout15 = 2131362319;
        public static final int linearLayout16 = 2131362320;
        public static final int linearLayout17 = 2131362321;
        public static final int linearLayout2 = 2131362322;
        public static final int linearLayout4 = 2131362323;
        public static final int linearLayout5 = 2131362324;
        public static final int linearLayout6 = 2131362325;
        public static final int linearLayout7 = 2131362326;
        public static final int linearLayout8 = 2131362327;
        public static final int linearTo = 2131362328;
        public static final int login = 2131362336;
        public static final int luckyWheel = 2131362339;
        public static final int ly = 2131362340;
        public static final int main = 2131362342;
        public static final int marqueText = 2131362343;
        public static final int max = 2131362369;
        public static final int me = 2131362370;
        public static final int media_view = 2131362372;
        public static final int media_view_container = 2131362373;
        public static final int message = 2131362376;
        public static final int messageView = 2131362377;
        public static final int middle = 2131362378;
        public static final int min = 2131362379;
        public static final int mondayLinear = 2131362381;
        public static final int moreTeam = 2131362388;
        public static final int myBalance = 2131362417;
        public static final int myCode = 2131362418;
        public static final int my_templatecustom = 2131362419;
        public static final int my_templatemedium = 2131362420;
        public static final int my_templatesmall = 2131362421;
        public static final int name = 2131362422;
        public static final int native_ad_container = 2131362423;
        public static final int native_ad_view = 2131362424;
        public static final int negativeBtn = 2131362439;
        public static final int nestedScrollView = 2131362440;
        public static final int new_account = 2131362444;
        public static final int news = 2131362445;
        public static final int no = 2131362446;
        public static final int noRecord = 2131362447;
        public static final int noTeam = 2131362450;
        public static final int offer = 2131362459;
        public static final int offerLink = 2131362460;
        public static final int offerTitle = 2131362461;
        public static final int options_view = 2131362468;
        public static final int otherAmount = 2131362474;
        public static final int otherDetail = 2131362475;
        public static final int otherDocument = 2131362476;
        public static final int p = 2131362480;
        public static final int papi = 2131362483;
        public static final int papiAmount = 2131362484;
        public static final int pass = 2131362490;
        public static final int password = 2131362491;
        public static final int password_toggle = 2131362492;
        public static final int phoneTextView = 2131362497;
        public static final int planName = 2131362500;
        public static final int positiveBtn = 2131362504;
        public static final int primary = 2131362508;
        public static final int profile = 2131362509;
        public static final int profile_image = 2131362510;
        public static final int progressBar = 2131362512;
        public static final int progressBarGlow = 2131362513;
        public static final int rating_bar = 2131362518;
        public static final int reason = 2131362520;
        public static final int recyclerView = 2131362522;
        public static final int recyclerview = 2131362524;
        public static final int recyclerviewNews = 2131362525;
        public static final int register = 2131362526;
        public static final int resend = 2131362530;
        public static final int retry = 2131362532;
        public static final int reward = 2131362535;
        public static final int row_two = 2131362546;
        public static final int rules = 2131362548;
        public static final int scrollView = 2131362558;
        public static final int secondary = 2131362585;
        public static final int serverValue = 2131362590;
        public static final int setPassword = 2131362591;
        public static final int setting = 2131362592;
        public static final int settingImage = 2131362593;
        public static final int settingText = 2131362594;
        public static final int share = 2131362595;
        public static final int signin = 2131362604;
        public static final int signout = 2131362605;
        public static final int signup = 2131362606;
        public static final int skip = 2131362608;
        public static final int sleeping = 2131362611;
        public static final int spin = 2131362626;
        public static final int spinner = 2131362627;
        public static final int splash = 2131362628;
        public static final int startMining = 2131362641;
        public static final int status = 2131362646;
        public static final int statusDate = 2131362647;
        public static final int submit = 2131362653;
        public static final int swap = 2131362657;
        public static final int swipe = 2131362658;
        public static final int takeFacePhoto = 2131362673;
        public static final int takeFacePhotoEditText = 2131362674;
        public static final int task = 2131362675;
        public static final int taskAmount = 2131362676;
        public static final int taskAmount1 = 2131362677;
        public static final int taskName = 2131362678;
        public static final int taskName1 = 2131362679;
        public static final int taskTimePeriod = 2131362680;
        public static final int team = 2131362681;
        public static final int teamHome = 2131362682;
        public static final int teamImage = 2131362683;
        public static final int teamText = 2131362684;
        public static final int terms = 2131362685;
        public static final int textView = 2131362693;
        public static final int textView2 = 2131362694;
        public static final int textView3 = 2131362695;
        public static final int textView7 = 2131362696;
        public static final int text_view = 2131362700;
        public static final int tid = 2131362709;
        public static final int tid1 = 2131362710;
        public static final int timer = 2131362712;
        public static final int title = 2131362713;
        public static final int title_text_view = 2131362716;
        public static final int to = 2131362718;
        public static final int tokenPrize = 2131362720;
        public static final int top = 2131362721;
        public static final int total = 2131362723;
        public static final int totalPeople = 2131362724;
        public static final int transfer = 2131362726;
        public static final int tvTimer = 2131362735;
        public static final int tv_auto_image_slider = 2131362736;
        public static final int type = 2131362746;
        public static final int upgrade = 2131362751;
        public static final int usdt = 2131362752;
        public static final int userAccount = 2131362754;
        public static final int userAccountName = 2131362755;
        public static final int userAmount = 2131362756;
        public static final int userDetail = 2131362757;
        public static final int userOtherDetail = 2131362758;
        public static final int username = 2131362759;
        public static final int videozone = 2131362764;
        public static final int viewProgressBar = 2131362765;
        public static final int vipWallet = 2131362772;
        public static final int vipWalletUnderLine = 2131362773;
        public static final int voucherPhoto = 2131362776;
        public static final int voucherTitle = 2131362777;
        public static final int whitePaper = 2131362780;
        public static final int withdraw = 2131362784;
        public static final int withdrawImage = 2131362785;
        public static final int withdrawText = 2131362786;
        public static final int yes = 2131362794;
        public static final int youtube_player_view = 2131362797;

        private id() {
        }
    }

    public static final class layout {
        public static final int account_status_dialog = 2131558428;
        public static final int activity_about_us = 2131558429;
        public static final int activity_change_code = 2131558430;
        public static final int activity_confirm_otp = 2131558431;
        public static final int activity_convert = 2131558432;
        public static final int activity_deposit_history = 2131558433;
        public static final int activity_deposite_money = 2131558434;
        public static final int activity_earning = 2131558435;
        public static final int activity_edit_name = 2131558436;
        public static final int activity_edit_profile = 2131558437;
        public static final int activity_final_password = 2131558438;
        public static final int activity_forget_password_email = 2131558439;
        public static final int activity_fragment_controller = 2131558440;
        public static final int activity_home_list = 2131558441;
        public static final int activity_home_list_detail = 2131558442;
        public static final int activity_home_list_history = 2131558443;
        public static final int activity_home_list_submit_detail = 2131558444;
        public static final int activity_inviter = 2131558445;
        public static final int activity_kycidproof = 2131558446;
        public static final int activity_kycpersonal = 2131558447;
        public static final int activity_login = 2131558448;
        public static final int activity_lucky_wheel = 2131558449;
        public static final int activity_main = 2131558450;
        public static final int activity_main_page = 2131558451;
        public static final int activity_news_detail = 2131558452;
        public static final int activity_signup = 2131558453;
        public static final int activity_swap = 2131558454;
        public static final int activity_task_home = 2131558455;
        public static final int activity_transfer = 2131558456;
        public static final int activity_video_zone = 2131558457;
        public static final int activity_vip_withdraw_history = 2131558458;
        public static final int activity_vip_withdrawal = 2131558459;
        public static final int activity_vipdetail = 2131558460;
        public static final int activity_webview = 2131558461;
        public static final int activity_withdraw_history = 2131558462;
        public static final int activity_withdrawal = 2131558463;
        public static final int bank_item = 2131558482;
        public static final int currency_item = 2131558489;
        public static final int custom_dialog = 2131558490;
        public static final int custom_kyc = 2131558466;
        public static final int deposit_item = 2131558491;
        public static final int fragment_dashboard = 2131558508;
        public static final int fragment_earning = 2131558509;
        public static final int fragment_no_connection = 2131558510;
        public static final int fragment_setting = 2131558511;
        public static final int fragment_team = 2131558512;
        public static final int fragment_v_i_p_home = 2131558513;
        public static final int fragment_v_i_p_wallet = 2131558514;
        public static final int fragment_withdraw_home = 2131558515;
        public static final int gnt_custom_medium_template_view = 2131558516;
        public static final int gnt_medium_template_view = 2131558517;
        public static final int gnt_small_template_view = 2131558518;
        public static final int home_list_item = 2131558519;
        public static final int home_team_item = 2131558520;
        public static final int image_slider_layout_item = 2131558521;
        public static final int item_admob_native_ad = 2131558522;
        public static final int item_admob_native_ad_outline = 2131558523;
        public static final int item_team = 2131558526;
        public static final int loading_animation_dialog = 2131558542;
        public static final int message_dialog = 2131558583;
        public static final int native_custom_ad_view = 2131558616;
        public static final int news_item = 2131558617;
        public static final int receipt_dialog = 2131558637;
        public static final int social_icon_item = 2131558642;
        public static final int trasaction_item = 2131558646;
        public static final int update_dialog = 2131558647;
        public static final int videozone_item = 2131558648;
        public static final int vip_item = 2131558649;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_navigation_menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;
        public static final int icon = 2131755014;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int confetti_top_anim = 2131886081;
        public static final int connected = 2131886084;
        public static final int dot_loading = 2131886086;
        public static final int loading = 2131886089;
        public static final int sleeping = 2131886091;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951700;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951730;
        public static final int default_web_client_id = 2131952487;
        public static final int download_this_app_and_get_exclusive_rewards_as_soon_as_app_is_verified_steps_to_be_followed_in_order_to_complete_this_surrey_1_download_app_2_send_us_screenshot_of_downloading_app_3_provide_some_other_details_optional = 2131952491;
        public static final int gcm_defaultSenderId = 2131952502;
        public static final int gender_prompt = 2131952503;
        public static final int google_api_key = 2131952504;
        public static final int google_app_id = 2131952505;
        public static final int google_crash_reporting_api_key = 2131952506;
        public static final int google_storage_bucket = 2131952507;
        public static final int project_id = 2131952638;
        public static final int title_activity_withdrawal = 2131952655;
        public static final int transfer_prompt = 2131952656;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017194;
        public static final int Theme_AppCompat_Dialog_ = 2132017740;
        public static final int Theme_WelriLin = 2132017834;
        public static final int Theme_WelriLin_NoActionBar = 2132017835;

        private style() {
        }
    }

    public static final class styleable {
        public static final int TemplateView_gnt_template_type = 0;
        public static final int[] TemplateView = {R.attr.gnt_template_type};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int network_security_config = 2132148228;
        public static final int provider_paths = 2132148229;

        private xml() {
        }
    }
}
