package com.draroren.ict_ai_trader;

public final class R {

  private R() {}

  public static final class color {

    private color() {}

    public static int black = 0x7f050002;

    public static int ic_launcher_background = 0x7f050014;

    public static int purple_200 = 0x7f050017;

    public static int purple_500 = 0x7f050018;

    public static int purple_700 = 0x7f050019;

    public static int teal_200 = 0x7f05001a;

    public static int teal_700 = 0x7f05001b;

    public static int white = 0x7f05001e;
  }

  public static final class drawable {

    private drawable() {}

    public static int ic_launcher_background = 0x7f070020;

    public static int ic_launcher_foreground = 0x7f070021;
  }

  public static final class mipmap {

    private mipmap() {}

    public static int ic_launcher = 0x7f0b0000;

    public static int ic_launcher_round = 0x7f0b0001;
  }

  public static final class string {

    private string() {}

    public static int api_info_desc = 0x7f0c0003;

    public static int api_info_title = 0x7f0c0004;

    public static int api_input_placeholder = 0x7f0c0005;

    public static int api_input_title = 0x7f0c0006;

    public static int app_name = 0x7f0c0007;

    public static int btn_analyze = 0x7f0c0008;

    public static int btn_clear_cache = 0x7f0c0009;

    public static int btn_get_key = 0x7f0c000a;

    public static int btn_has_key = 0x7f0c000b;

    public static int btn_hide = 0x7f0c000c;

    public static int btn_launch = 0x7f0c000d;

    public static int btn_modify = 0x7f0c000e;

    public static int btn_reveal = 0x7f0c000f;

    public static int btn_start = 0x7f0c0010;

    public static int btn_validate_key = 0x7f0c0011;

    public static int cd_settings = 0x7f0c0012;

    public static int cd_back = 0x7f0c0013;

    public static int error_access_denied = 0x7f0c0031;

    public static int error_analysis = 0x7f0c0032;

    public static int error_invalid_key = 0x7f0c0033;

    public static int error_network = 0x7f0c0034;

    public static int error_server = 0x7f0c0035;

    public static int error_service_overloaded = 0x7f0c0036;

    public static int error_too_many_requests = 0x7f0c0037;

    public static int error_unexpected = 0x7f0c0038;

    public static int error_wait_moment = 0x7f0c0039;

    public static int label_api_key = 0x7f0c003f;

    public static int label_direction = 0x7f0c0040;

    public static int label_entry = 0x7f0c0041;

    public static int label_h1_trend = 0x7f0c0042;

    public static int label_h4_trend = 0x7f0c0043;

    public static int label_last_bos = 0x7f0c0044;

    public static int label_level = 0x7f0c0045;

    public static int label_rr = 0x7f0c0046;

    public static int label_sl = 0x7f0c0047;

    public static int label_strength = 0x7f0c0048;

    public static int label_tp1 = 0x7f0c0049;

    public static int label_version = 0x7f0c004a;

    public static int section_bias = 0x7f0c00a7;

    public static int section_market_structure = 0x7f0c00a8;

    public static int section_setup = 0x7f0c00a9;

    public static int section_summary = 0x7f0c00aa;

    public static int settings_title = 0x7f0c00ac;

    public static int success_desc = 0x7f0c00b2;

    public static int success_title = 0x7f0c00b3;

    public static int tf_d1 = 0x7f0c00b7;

    public static int tf_h1 = 0x7f0c00b8;

    public static int tf_h4 = 0x7f0c00b9;

    public static int tf_m15 = 0x7f0c00ba;

    public static int welcome_desc = 0x7f0c00be;

    public static int welcome_title = 0x7f0c00bf;
  }

  public static final class style {

    private style() {}

    public static int Theme_ICTAITrader = 0x7f0d0011;
  }

  public static final class xml {

    private xml() {}

    public static int backup_rules = 0x7f0f0000;

    public static int data_extraction_rules = 0x7f0f0001;
  }
}
