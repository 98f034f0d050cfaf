package com.dranetra.wapda.billchecker;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int slide = 2130772016;

        public static final int slide_in_right = 2130772017;

        public static final int slide_out_left = 2130772018;
    }

    public static final class array {
        private array() {}

        public static final int ambient_temp_units = 2130903040;

        public static final int ampere_hour_units = 2130903041;

        public static final int ampere_units = 2130903042;

        public static final int calculator_headings = 2130903043;

        public static final int length_units = 2130903044;

        public static final int temp_units = 2130903045;

        public static final int voltage_units = 2130903046;

        public static final int watt_units = 2130903047;

        public static final int wattage_values = 2130903048;
    }

    public static final class color {
        private color() {}

        public static final int ads_color = 2131099675;

        public static final int ads_color2 = 2131099676;

        public static final int black = 2131099683;

        public static final int black_overlay = 2131099684;

        public static final int colorAccent = 2131099701;

        public static final int colorFire = 2131099702;

        public static final int colorGolden = 2131099703;

        public static final int colorGoldenDark = 2131099704;

        public static final int colorGreyLight = 2131099705;

        public static final int colorPrimary = 2131099706;

        public static final int colorPrimaryDark = 2131099707;

        public static final int colorRed = 2131099708;

        public static final int colorWhite = 2131099709;

        public static final int green = 2131099767;

        public static final int grey = 2131099768;

        public static final int ic_launcher_background = 2131099771;

        public static final int light_blue_600 = 2131099772;

        public static final int light_blue_900 = 2131099773;

        public static final int light_blue_A200 = 2131099774;

        public static final int light_blue_A400 = 2131099775;

        public static final int purple_200 = 2131100410;

        public static final int purple_500 = 2131100411;

        public static final int purple_700 = 2131100412;

        public static final int teal_200 = 2131100425;

        public static final int teal_700 = 2131100426;

        public static final int white = 2131100429;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 2131165265;

        public static final int activity_vertical_margin = 2131165266;

        public static final int fab_margin = 2131165332;

        public static final int nav_header_height = 2131165941;

        public static final int nav_header_vertical_spacing = 2131165942;
    }

    public static final class drawable {
        private drawable() {}

        public static final int aboutus = 2131230840;

        public static final int ad_bg_stroke = 2131230841;

        public static final int alphalogo = 2131230845;

        public static final int background_design = 2131230848;

        public static final int background_design_2 = 2131230849;

        public static final int background_design_3 = 2131230850;

        public static final int background_design_combo = 2131230851;

        public static final int background_design_square = 2131230852;

        public static final int background_fab = 2131230853;

        public static final int bill = 2131230854;

        public static final int button_background_dialog = 2131230863;

        public static final int calculating_electricity = 2131230864;

        public static final int custom_border_shape = 2131230884;

        public static final int delete_icon = 2131230885;

        public static final int fesco = 2131230891;

        public static final int flash = 2131230892;

        public static final int flashbg = 2131230893;

        public static final int gepco = 2131230894;

        public static final int hesco = 2131230897;

        public static final int ic_air_conditioner = 2131230898;

        public static final int ic_air_cooler = 2131230899;

        public static final int ic_battery = 2131230901;

        public static final int ic_battery_life = 2131230902;

        public static final int ic_bulb = 2131230903;

        public static final int ic_close_round_blk = 2131230906;

        public static final int ic_coffee_machine = 2131230907;

        public static final int ic_computer = 2131230908;

        public static final int ic_disclaimer = 2131230909;

        public static final int ic_dishwasher = 2131230910;

        public static final int ic_dryer = 2131230911;

        public static final int ic_energy_sav = 2131230912;

        public static final int ic_fan = 2131230913;

        public static final int ic_freezer = 2131230914;

        public static final int ic_generator = 2131230915;

        public static final int ic_geyser = 2131230916;

        public static final int ic_heater = 2131230917;

        public static final int ic_invertor = 2131230918;

        public static final int ic_iron = 2131230919;

        public static final int ic_launcher_background = 2131230921;

        public static final int ic_launcher_foreground = 2131230922;

        public static final int ic_menu_camera = 2131230926;

        public static final int ic_menu_gallery = 2131230927;

        public static final int ic_menu_slideshow = 2131230928;

        public static final int ic_more_apps = 2131230929;

        public static final int ic_oven = 2131230935;

        public static final int ic_print = 2131230936;

        public static final int ic_printer = 2131230937;

        public static final int ic_privacy_policy = 2131230938;

        public static final int ic_round_arrow_back = 2131230939;

        public static final int ic_round_arrow_drop_down = 2131230940;

        public static final int ic_round_remove_circle_outline = 2131230941;

        public static final int ic_share_app = 2131230943;

        public static final int ic_solar_panel = 2131230944;

        public static final int ic_stat_onesignal_default = 2131230945;

        public static final int ic_television = 2131230946;

        public static final int ic_washing_machine = 2131230947;

        public static final int ic_water_pump = 2131230948;

        public static final int iesco = 2131230949;

        public static final int img = 2131230950;

        public static final int ke_logo = 2131230951;

        public static final int lesco = 2131230952;

        public static final int mepco_logo = 2131230974;

        public static final int pesco = 2131231027;

        public static final int qesco = 2131231028;

        public static final int rate_us_star_filled_black = 2131231029;

        public static final int sepco = 2131231030;

        public static final int side_nav_bar = 2131231031;

        public static final int spinner_background_black = 2131231032;

        public static final int spinner_bg_white = 2131231033;

        public static final int splash = 2131231034;

        public static final int splash_a = 2131231035;

        public static final int tesco = 2131231036;
    }

    public static final class id {
        private id() {}

        public static final int a0 = 2131296270;

        public static final int a1 = 2131296271;

        public static final int a2 = 2131296272;

        public static final int a3 = 2131296273;

        public static final int a4 = 2131296274;

        public static final int a5 = 2131296275;

        public static final int a6 = 2131296276;

        public static final int ac = 2131296277;

        public static final int ac_fill = 2131296278;

        public static final int ac_size = 2131296279;

        public static final int ac_size_scroll_id = 2131296280;

        public static final int action_settings = 2131296335;

        public static final int ad_advertiser = 2131296339;

        public static final int ad_app_icon = 2131296340;

        public static final int ad_attribution = 2131296341;

        public static final int ad_body = 2131296342;

        public static final int ad_call_to_action = 2131296343;

        public static final int ad_headline = 2131296344;

        public static final int ad_icon = 2131296345;

        public static final int ad_media = 2131296346;

        public static final int ad_price = 2131296347;

        public static final int ad_stars = 2131296348;

        public static final int ad_store = 2131296349;

        public static final int ad_view = 2131296350;

        public static final int ad_view_container = 2131296351;

        public static final int ah = 2131296355;

        public static final int air_cooler = 2131296356;

        public static final int air_cooler_fill = 2131296357;

        public static final int app_bar_main = 2131296368;

        public static final int app_version = 2131296369;

        public static final int area_name_id = 2131296371;

        public static final int bat_life_scroll_id = 2131296381;

        public static final int battery_life = 2131296382;

        public static final int bill_calc_pak = 2131296386;

        public static final int btnLetsGo = 2131296398;

        public static final int btn_back_print_sc_id = 2131296399;

        public static final int btn_close_about_us_id = 2131296400;

        public static final int btn_close_disc_us_id = 2131296401;

        public static final int btn_duplicate_bill = 2131296402;

        public static final int btn_later = 2131296403;

        public static final int btn_more_apps_about_us_id = 2131296404;

        public static final int btn_more_apps_disc_us_id = 2131296405;

        public static final int btn_no = 2131296406;

        public static final int btn_print = 2131296407;

        public static final int btn_rate = 2131296408;

        public static final int btn_share = 2131296409;

        public static final int calculate = 2131296412;

        public static final int card_beginner = 2131296416;

        public static final int card_btn = 2131296417;

        public static final int close = 2131296435;

        public static final int cloth_dryer = 2131296437;

        public static final int cloth_dryer_fill = 2131296438;

        public static final int coffee_maker = 2131296439;

        public static final int coffee_maker_fill = 2131296440;

        public static final int company_img_id = 2131296442;

        public static final int company_name_id = 2131296443;

        public static final int computer = 2131296445;

        public static final int computer_fill = 2131296446;

        public static final int cost = 2131296456;

        public static final int cv_calc_bill_id = 2131296463;

        public static final int cv_calc_bill_id2 = 2131296464;

        public static final int cv_consumer_mobile_reg_id = 2131296465;

        public static final int del_hist_item_id = 2131296472;

        public static final int delete_result_data = 2131296473;

        public static final int detail_abt_1 = 2131296481;

        public static final int detail_abt_2 = 2131296482;

        public static final int detail_disc_1 = 2131296483;

        public static final int discharge_safety_type = 2131296491;

        public static final int dishwasher = 2131296492;

        public static final int dishwasher_fill = 2131296493;

        public static final int drawer_layout = 2131296503;

        public static final int edt_bill_ref_no_id = 2131296511;

        public static final int efficiency_type = 2131296512;

        public static final int electric_fans = 2131296514;

        public static final int electric_fans_fill = 2131296515;

        public static final int electric_geyser = 2131296516;

        public static final int electric_geyser_fill = 2131296517;

        public static final int electric_heaters = 2131296518;

        public static final int electric_heaters_fill = 2131296519;

        public static final int electric_iron = 2131296520;

        public static final int electric_iron_fill = 2131296521;

        public static final int electric_light = 2131296522;

        public static final int electric_light_fill = 2131296523;

        public static final int electricity_bill = 2131296524;

        public static final int en_cost = 2131296526;

        public static final int equipment_result = 2131296532;

        public static final int et_bat_capacity = 2131296533;

        public static final int et_bat_voltage = 2131296534;

        public static final int et_discharge_safety = 2131296535;

        public static final int et_efficiency = 2131296536;

        public static final int et_head_size = 2131296537;

        public static final int et_load = 2131296538;

        public static final int et_num_batteries = 2131296539;

        public static final int et_num_persons = 2131296540;

        public static final int et_room_height = 2131296541;

        public static final int et_room_length = 2131296542;

        public static final int et_room_width = 2131296543;

        public static final int et_water_discharge = 2131296544;

        public static final int fl_ad_native = 2131296559;

        public static final int fl_ad_place_holder_back_press = 2131296560;

        public static final int fl_ad_place_id = 2131296561;

        public static final int frag_container = 2131296565;

        public static final int fst_l = 2131296568;

        public static final int generator_size_fill = 2131296570;

        public static final int get_bill_ll_id = 2131296571;

        public static final int get_bill_txt_clicked_id = 2131296572;

        public static final int head_abt_us = 2131296582;

        public static final int head_disc_us = 2131296583;

        public static final int hist_items_drop_btn_id = 2131296586;

        public static final int home_generator_design = 2131296589;

        public static final int icon = 2131296592;

        public static final int imageView = 2131296599;

        public static final int image_diagram = 2131296600;

        public static final int image_diagram2 = 2131296601;

        public static final int info_text = 2131296606;

        public static final int input_layout_bill_number = 2131296607;

        public static final int input_qty = 2131296608;

        public static final int input_use = 2131296609;

        public static final int input_wattage = 2131296610;

        public static final int l_use = 2131296617;

        public static final int lav_splash = 2131296619;

        public static final int layout = 2131296620;

        public static final int linear23 = 2131296628;

        public static final int linear_edit0 = 2131296629;

        public static final int linear_edit1 = 2131296630;

        public static final int linear_edit2 = 2131296631;

        public static final int linear_edit3 = 2131296632;

        public static final int linear_edit4 = 2131296633;

        public static final int linear_edit5 = 2131296634;

        public static final int linear_edit6 = 2131296635;

        public static final int linear_edith = 2131296636;

        public static final int linear_result = 2131296637;

        public static final int lineartop = 2131296638;

        public static final int linerr1 = 2131296639;

        public static final int ll_ad_place = 2131296642;

        public static final int ll_top_web_view = 2131296643;

        public static final int llo_app_name = 2131296644;

        public static final int lo_calc_bill_id = 2131296645;

        public static final int lo_reg_with_mobile = 2131296646;

        public static final int lv_hist_item_id = 2131296650;

        public static final int main_rlo = 2131296652;

        public static final int microwave_oven = 2131296680;

        public static final int microwave_oven_fill = 2131296681;

        public static final int mywebview = 2131296715;

        public static final int nam1 = 2131296716;

        public static final int nam2 = 2131296717;

        public static final int nam3 = 2131296718;

        public static final int nam4 = 2131296719;

        public static final int name = 2131296720;

        public static final int name_top = 2131296721;

        public static final int native_ad_dialog_id = 2131296722;

        public static final int nav_about_us = 2131296723;

        public static final int nav_disclaimer = 2131296725;

        public static final int nav_e_calculator = 2131296726;

        public static final int nav_more_apps = 2131296728;

        public static final int nav_privacy_policy = 2131296729;

        public static final int nav_rate_us = 2131296730;

        public static final int nav_saving_tips = 2131296731;

        public static final int nav_share_app = 2131296732;

        public static final int nav_view = 2131296733;

        public static final int new_ver_hist_btn = 2131296744;

        public static final int no_solar_panel = 2131296747;

        public static final int prev_ver_hist_btn = 2131296783;

        public static final int price_day_fill = 2131296784;

        public static final int price_month_fill = 2131296785;

        public static final int price_week_fill = 2131296786;

        public static final int price_year_fill = 2131296787;

        public static final int print = 2131296788;

        public static final int print_layout = 2131296789;

        public static final int printer = 2131296790;

        public static final int printer_fill = 2131296791;

        public static final int pro_version = 2131296792;

        public static final int pump_horsepower = 2131296795;

        public static final int qty_result = 2131296796;

        public static final int radio_dom_id = 2131296798;

        public static final int radio_group = 2131296799;

        public static final int radio_indus_id = 2131296800;

        public static final int rating_bar = 2131296801;

        public static final int ref_ad_native_cv_id = 2131296804;

        public static final int ref_cat_id = 2131296805;

        public static final int ref_db_rcv = 2131296806;

        public static final int ref_get_cv_id = 2131296807;

        public static final int ref_id = 2131296808;

        public static final int ref_input_ll_id = 2131296809;

        public static final int ref_iv_company_id = 2131296810;

        public static final int ref_iv_delete_id = 2131296811;

        public static final int ref_tv_company_id = 2131296812;

        public static final int ref_tv_fesco_id = 2131296813;

        public static final int ref_tv_gepco_id = 2131296814;

        public static final int ref_tv_hesco_id = 2131296815;

        public static final int ref_tv_id = 2131296816;

        public static final int ref_tv_iesco_id = 2131296817;

        public static final int ref_tv_mepco_id = 2131296818;

        public static final int ref_tv_pesco_id = 2131296819;

        public static final int ref_tv_qesco_id = 2131296820;

        public static final int ref_tv_sepco_id = 2131296821;

        public static final int ref_tv_tesco_id = 2131296822;

        public static final int refrigerator = 2131296823;

        public static final int refrigerator_fill = 2131296824;

        public static final int reg_bill_name_id = 2131296825;

        public static final int rel1 = 2131296826;

        public static final int res1 = 2131296828;

        public static final int res2 = 2131296829;

        public static final int res3 = 2131296830;

        public static final int res4 = 2131296831;

        public static final int res_image1 = 2131296832;

        public static final int res_image2 = 2131296833;

        public static final int res_image3 = 2131296834;

        public static final int res_image4 = 2131296835;

        public static final int reset = 2131296836;

        public static final int result2 = 2131296838;

        public static final int result3 = 2131296839;

        public static final int result_linear1 = 2131296840;

        public static final int result_linear2 = 2131296841;

        public static final int result_linear3 = 2131296842;

        public static final int result_text = 2131296843;

        public static final int result_text2 = 2131296844;

        public static final int result_text3 = 2131296845;

        public static final int rl1 = 2131296852;

        public static final int rl2 = 2131296853;

        public static final int rl3 = 2131296854;

        public static final int rl4 = 2131296855;

        public static final int rl_close_id = 2131296856;

        public static final int rl_ref_btn = 2131296857;

        public static final int rv_companies_name_id = 2131296861;

        public static final int rv_result = 2131296862;

        public static final int save_btn = 2131296863;

        public static final int scale = 2131296867;

        public static final int share_result = 2131296901;

        public static final int show_result = 2131296908;

        public static final int solar_plant = 2131296920;

        public static final int sp_amb_temp_type = 2131296922;

        public static final int sp_bat_cap_type = 2131296923;

        public static final int sp_bat_con_type = 2131296924;

        public static final int sp_bat_voltage_type = 2131296925;

        public static final int sp_discharge_safety_type = 2131296926;

        public static final int sp_efficiency_type = 2131296927;

        public static final int sp_head_size = 2131296928;

        public static final int sp_load_type = 2131296929;

        public static final int sp_result_runtime_type = 2131296930;

        public static final int sp_result_unit_water_pump = 2131296931;

        public static final int sp_room_height = 2131296932;

        public static final int sp_room_length = 2131296933;

        public static final int sp_room_width = 2131296934;

        public static final int sp_temp_type = 2131296935;

        public static final int sp_water_discharge = 2131296936;

        public static final int spinner_1 = 2131296939;

        public static final int spinner_result2 = 2131296940;

        public static final int spinner_result3 = 2131296941;

        public static final int splash_head_1 = 2131296942;

        public static final int splash_native_ad_layout = 2131296943;

        public static final int t1 = 2131296966;

        public static final int t10 = 2131296967;

        public static final int t100 = 2131296968;

        public static final int t11 = 2131296969;

        public static final int t111 = 2131296970;

        public static final int t12 = 2131296971;

        public static final int t122 = 2131296972;

        public static final int t13 = 2131296973;

        public static final int t133 = 2131296974;

        public static final int t14 = 2131296975;

        public static final int t144 = 2131296976;

        public static final int t15 = 2131296977;

        public static final int t155 = 2131296978;

        public static final int t16 = 2131296979;

        public static final int t166 = 2131296980;

        public static final int t17 = 2131296981;

        public static final int t177 = 2131296982;

        public static final int t18 = 2131296983;

        public static final int t188 = 2131296984;

        public static final int t19 = 2131296985;

        public static final int t199 = 2131296986;

        public static final int t2 = 2131296987;

        public static final int t3 = 2131296988;

        public static final int t33 = 2131296989;

        public static final int t4 = 2131296990;

        public static final int t44 = 2131296991;

        public static final int t5 = 2131296992;

        public static final int t55 = 2131296993;

        public static final int t6 = 2131296994;

        public static final int t66 = 2131296995;

        public static final int t7 = 2131296996;

        public static final int t77 = 2131296997;

        public static final int t8 = 2131296998;

        public static final int t88 = 2131296999;

        public static final int t9 = 2131297000;

        public static final int t99 = 2131297001;

        public static final int t_qty = 2131297002;

        public static final int t_use = 2131297003;

        public static final int t_wattage1 = 2131297004;

        public static final int t_wattage2 = 2131297005;

        public static final int television = 2131297020;

        public static final int television_fill = 2131297021;

        public static final int tempo_place = 2131297022;

        public static final int textView = 2131297030;

        public static final int tips_tv = 2131297041;

        public static final int toolbar = 2131297046;

        public static final int toolbarEC = 2131297047;

        public static final int toolbarES = 2131297048;

        public static final int toolbarR = 2131297049;

        public static final int top_dialog_ll_id = 2131297052;

        public static final int top_head_abt_id = 2131297053;

        public static final int top_head_disc_id = 2131297054;

        public static final int top_imv = 2131297055;

        public static final int tv_beginner = 2131297065;

        public static final int tv_ref_no = 2131297066;

        public static final int tv_result_ac_size = 2131297067;

        public static final int tv_result_runtime = 2131297068;

        public static final int tv_result_water_pump = 2131297069;

        public static final int u_1 = 2131297070;

        public static final int u_10 = 2131297071;

        public static final int u_11 = 2131297072;

        public static final int u_12 = 2131297073;

        public static final int u_13 = 2131297074;

        public static final int u_14 = 2131297075;

        public static final int u_15 = 2131297076;

        public static final int u_16 = 2131297077;

        public static final int u_17 = 2131297078;

        public static final int u_18 = 2131297079;

        public static final int u_19 = 2131297080;

        public static final int u_2 = 2131297081;

        public static final int u_3 = 2131297082;

        public static final int u_4 = 2131297083;

        public static final int u_5 = 2131297084;

        public static final int u_6 = 2131297085;

        public static final int u_7 = 2131297086;

        public static final int u_8 = 2131297087;

        public static final int u_9 = 2131297088;

        public static final int unit_consumed_day_fill = 2131297091;

        public static final int unit_consumed_month_fill = 2131297092;

        public static final int unit_consumed_week_fill = 2131297093;

        public static final int unit_consumed_year_fill = 2131297094;

        public static final int value = 2131297098;

        public static final int washing_machine = 2131297108;

        public static final int washing_machine_fill = 2131297109;

        public static final int water_pump = 2131297110;

        public static final int water_pump_fill = 2131297111;

        public static final int water_pump_size_scroll_id = 2131297112;

        public static final int water_pump_total_head = 2131297113;

        public static final int wattage_result = 2131297114;

        public static final int wattage_sp = 2131297115;

        public static final int wattage_total_fill = 2131297116;
    }

    public static final class layout {
        private layout() {}

        public static final int about_us_dialog = 2131492892;

        public static final int activity_electricity_calculator = 2131492893;

        public static final int activity_energy_saving = 2131492894;

        public static final int activity_get_ref_no = 2131492895;

        public static final int activity_main = 2131492896;

        public static final int activity_splash = 2131492897;

        public static final int activity_splash_w_ad = 2131492898;

        public static final int activity_view_bill_web = 2131492899;

        public static final int activity_view_bill_web_lesco = 2131492900;

        public static final int activity_view_bill_web_lk = 2131492901;

        public static final int ad_unified = 2131492902;

        public static final int ad_unified2 = 2131492903;

        public static final int ad_unified_small_3 = 2131492904;

        public static final int app_bar_main = 2131492906;

        public static final int calculator_recycler = 2131492909;

        public static final int content_get_ref = 2131492910;

        public static final int content_main = 2131492911;

        public static final int custom_backpress_dialog = 2131492912;

        public static final int custom_rateus_dialog = 2131492914;

        public static final int dialog_result_show_solar = 2131492930;

        public static final int dialog_view_bill_result_data = 2131492931;

        public static final int dialog_view_for_get_data = 2131492932;

        public static final int dialog_view_generator_result_data = 2131492933;

        public static final int disclaimer_dialog = 2131492934;

        public static final int frag_container_electricity_calculator = 2131492935;

        public static final int fragment_air_conditioner_size = 2131492936;

        public static final int fragment_battery_life_calculator = 2131492937;

        public static final int fragment_container = 2131492938;

        public static final int fragment_home_bill_calculate = 2131492939;

        public static final int fragment_home_generator = 2131492940;

        public static final int fragment_solar_plant = 2131492941;

        public static final int fragment_water_pump_horse_power = 2131492942;

        public static final int hist_dialog = 2131492943;

        public static final int hist_dialog_a = 2131492944;

        public static final int item_calculated_bill = 2131492945;

        public static final int item_ref_no = 2131492946;

        public static final int nav_header_main = 2131492998;

        public static final int ref_no_item = 2131493016;

        public static final int ref_no_item2 = 2131493017;

        public static final int single_compay_item = 2131493021;

        public static final int small_ad_unified = 2131493022;

        public static final int small_ad_unified_3 = 2131493023;

        public static final int small_native_ad_old = 2131493024;
    }

    public static final class menu {
        private menu() {}

        public static final int activity_main_drawer = 2131623936;

        public static final int main = 2131623937;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;

        public static final int ic_launcher_foreground = 2131689473;

        public static final int ic_launcher_round = 2131689474;
    }

    public static final class string {
        private string() {}

        public static final int PeakUnit = 2131886080;

        public static final int REFERENCENO = 2131886081;

        public static final int about_us_detail_1 = 2131886109;

        public static final int about_us_detail_2 = 2131886110;

        public static final int about_us_detail_3 = 2131886111;

        public static final int action_settings = 2131886112;

        public static final int ad_attribution = 2131886113;

        public static final int admob_app_id = 2131886114;

        public static final int ads_btn = 2131886115;

        public static final int ads_image = 2131886116;

        public static final int app_name = 2131886118;

        public static final int app_name_urdu = 2131886119;

        public static final int app_open_ad_id = 2131886120;

        public static final int banner_ad_id = 2131886122;

        public static final int calculate_bill = 2131886129;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886134;

        public static final int company_name = 2131886153;

        public static final int consumer_reg_mobile_bill = 2131886154;

        public static final int default_web_client_id = 2131886156;

        public static final int disclaimer_text = 2131886158;

        public static final int domestic = 2131886159;

        public static final int firebase_database_url = 2131886169;

        public static final int gcm_defaultSenderId = 2131886170;

        public static final int get_bill = 2131886171;

        public static final int get_bill_info = 2131886172;

        public static final int google_api_key = 2131886173;

        public static final int google_app_id = 2131886174;

        public static final int google_crash_reporting_api_key = 2131886175;

        public static final int google_storage_bucket = 2131886176;

        public static final int hello_blank_fragment = 2131886177;

        public static final int history_button = 2131886179;

        public static final int industrial = 2131886181;

        public static final int interstitial_ad_unit_id = 2131886182;

        public static final int menu_about_us = 2131886225;

        public static final int menu_disclaimer = 2131886226;

        public static final int menu_energy_sav_tips = 2131886227;

        public static final int menu_more_apps = 2131886228;

        public static final int menu_privacy_policy = 2131886229;

        public static final int menu_rate_us = 2131886230;

        public static final int menu_share_app = 2131886231;

        public static final int native_advance_video_ad_id = 2131886294;

        public static final int nav_header_desc = 2131886300;

        public static final int nav_header_subtitle = 2131886301;

        public static final int nav_header_title = 2131886302;

        public static final int navigation_drawer_close = 2131886303;

        public static final int navigation_drawer_open = 2131886304;

        public static final int no_cap = 2131886305;

        public static final int project_id = 2131886326;

        public static final int rate = 2131886327;

        public static final int reference_no_eg_1234 = 2131886328;

        public static final int thank_you = 2131886343;

        public static final int tips = 2131886344;

        public static final int title_activity_main = 2131886345;

        public static final int would_you_like_to_rate_us = 2131886347;
    }

    public static final class style {
        private style() {}

        public static final int Theme_ElectricityBillCheck = 2131952163;

        public static final int Theme_ElectricityBillCheck_AdAttribution = 2131952164;

        public static final int Theme_ElectricityBillCheck_AppBarOverlay = 2131952165;

        public static final int Theme_ElectricityBillCheck_NoActionBar = 2131952166;

        public static final int Theme_ElectricityBillCheck_PopupOverlay = 2131952167;

        public static final int Toolbar_TitleText = 2131952354;

        public static final int mySpinnerItemStyle = 2131952729;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132082688;

        public static final int data_extraction_rules = 2132082689;
    }
}
