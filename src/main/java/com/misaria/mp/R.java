package com.misaria.mp;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int faultRecords=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040001;
        public static final int h=0x7f040002;
        public static final int red=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int androidmarker=0x7f020000;
        public static final int bc=0x7f020001;
        public static final int blue=0x7f02001d;
        public static final int bz=0x7f020002;
        public static final int cx1=0x7f020003;
        public static final int darkgray=0x7f02001b;
        public static final int dh=0x7f020004;
        public static final int dh1=0x7f020005;
        public static final int dl=0x7f020006;
        public static final int dlc=0x7f020007;
        public static final int dw=0x7f020008;
        public static final int fs=0x7f020009;
        public static final int fx=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int logo2=0x7f02000d;
        public static final int qd=0x7f02000e;
        public static final int qxt=0x7f02000f;
        public static final int rc=0x7f020010;
        public static final int sh=0x7f020011;
        public static final int sh1=0x7f020012;
        public static final int shtu=0x7f020013;
        public static final int sz1=0x7f020014;
        public static final int vip=0x7f020015;
        public static final int white=0x7f02001c;
        public static final int xd=0x7f020016;
        public static final int xtsz=0x7f020017;
        public static final int ye=0x7f020018;
        public static final int yw=0x7f020019;
        public static final int yz=0x7f02001a;
    }
    public static final class id {
        public static final int Button01=0x7f0a0014;
        public static final int Button02=0x7f0a0015;
        public static final int Cx=0x7f0a0031;
        public static final int Cxnr=0x7f0a0012;
        public static final int EditText01=0x7f0a0013;
        public static final int ImageView01=0x7f0a0017;
        public static final int Td=0x7f0a000f;
        public static final int TextView=0x7f0a001f;
        public static final int TextView01=0x7f0a0002;
        public static final int TextView02=0x7f0a0006;
        public static final int TextView03=0x7f0a0040;
        public static final int action_settings=0x7f0a0050;
        public static final int addMealButton01=0x7f0a000a;
        public static final int buttCx=0x7f0a0010;
        public static final int cancelButton=0x7f0a0022;
        public static final int cx=0x7f0a000e;
        public static final int datePicker1=0x7f0a0011;
        public static final int editText1=0x7f0a002f;
        public static final int faultRecordSpinner=0x7f0a004c;
        public static final int flag=0x7f0a001e;
        public static final int gdv=0x7f0a0000;
        public static final int id_ListView=0x7f0a0019;
        public static final int id_TextView01=0x7f0a003e;
        public static final int idnoEditText=0x7f0a004a;
        public static final int imageTitle=0x7f0a0045;
        public static final int imageView=0x7f0a0044;
        public static final int jkfs=0x7f0a000c;
        public static final int jsrq=0x7f0a0030;
        public static final int jsrqText=0x7f0a002d;
        public static final int jy=0x7f0a0008;
        public static final int jyview=0x7f0a0005;
        public static final int khview=0x7f0a0004;
        public static final int ksrq=0x7f0a002c;
        public static final int ksrqText=0x7f0a002a;
        public static final int layout1=0x7f0a0039;
        public static final int licenseEditText=0x7f0a004b;
        public static final int loginButton=0x7f0a0023;
        public static final int mainlayout=0x7f0a0024;
        public static final int mapview=0x7f0a0025;
        public static final int menuSpinner=0x7f0a0027;
        public static final int myButton1=0x7f0a0035;
        public static final int myButton2=0x7f0a0036;
        public static final int myButton3=0x7f0a0037;
        public static final int myEdit1=0x7f0a003a;
        public static final int myEdit2=0x7f0a003b;
        public static final int myEditText1=0x7f0a0034;
        public static final int myMapView1=0x7f0a0038;
        public static final int myText1=0x7f0a003c;
        public static final int myText2=0x7f0a003d;
        public static final int nameEditText=0x7f0a0049;
        public static final int name_ListView=0x7f0a001a;
        public static final int name_TextView03=0x7f0a0041;
        public static final int numEditText=0x7f0a0028;
        public static final int num_ListView=0x7f0a001b;
        public static final int orderButton02=0x7f0a000b;
        public static final int orderDetailListView01=0x7f0a000d;
        public static final int penaltyEditText=0x7f0a004d;
        public static final int picPathEditText=0x7f0a0046;
        public static final int price_ListView=0x7f0a001c;
        public static final int price_TextView02=0x7f0a003f;
        public static final int progressBar=0x7f0a0029;
        public static final int pwdEditText=0x7f0a0021;
        public static final int px=0x7f0a0032;
        public static final int pxnr=0x7f0a0033;
        public static final int remark_ListView=0x7f0a001d;
        public static final int resultTextView=0x7f0a0016;
        public static final int scrollView1=0x7f0a0043;
        public static final int selectButton=0x7f0a0047;
        public static final int spKhname=0x7f0a0003;
        public static final int startButton02=0x7f0a0009;
        public static final int submitButton=0x7f0a004e;
        public static final int submitPicButton=0x7f0a0048;
        public static final int tableLayout1=0x7f0a0001;
        public static final int text1=0x7f0a0018;
        public static final int textView1=0x7f0a002b;
        public static final int textView2=0x7f0a002e;
        public static final int thcx=0x7f0a0042;
        public static final int userEditText=0x7f0a0020;
        public static final int yeview=0x7f0a0007;
        public static final int ywthcx=0x7f0a004f;
        public static final int zoomview=0x7f0a0026;
    }
    public static final class layout {
        public static final int activity_auto_update_main=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_yw=0x7f030002;
        public static final int cx=0x7f030003;
        public static final int directory_list=0x7f030004;
        public static final int escape_people_query=0x7f030005;
        public static final int file_row=0x7f030006;
        public static final int listview=0x7f030007;
        public static final int login_system=0x7f030008;
        public static final int main=0x7f030009;
        public static final int my_position=0x7f03000a;
        public static final int order=0x7f03000b;
        public static final int order_detail=0x7f03000c;
        public static final int progressbar=0x7f03000d;
        public static final int px=0x7f03000e;
        public static final int query_position_by_address=0x7f03000f;
        public static final int query_position_by_ll=0x7f030010;
        public static final int spinner_lo=0x7f030011;
        public static final int thcx=0x7f030012;
        public static final int tubiaomenu=0x7f030013;
        public static final int update_app_manager=0x7f030014;
        public static final int upload_pic=0x7f030015;
        public static final int vehicle_info_collect=0x7f030016;
        public static final int ywthcx=0x7f030017;
        public static final int zw=0x7f030018;
    }
    public static final class menu {
        public static final int auto_update_main=0x7f090000;
        public static final int main=0x7f090001;
        public static final int px=0x7f090002;
        public static final int thcx=0x7f090003;
        public static final int update_app_manager=0x7f090004;
        public static final int yw=0x7f090005;
        public static final int zw=0x7f090006;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int no_files=0x7f060004;
        public static final int str_button1=0x7f060007;
        public static final int str_button2=0x7f060008;
        public static final int str_button3=0x7f060009;
        public static final int str_default_address=0x7f06000d;
        public static final int str_err_address=0x7f06000a;
        public static final int str_err_location=0x7f06000b;
        public static final int str_latitude=0x7f060006;
        public static final int str_longitude=0x7f060005;
        public static final int str_my_location=0x7f06000c;
        public static final int title_activity_auto_update_main=0x7f06000f;
        public static final int title_activity_px=0x7f060011;
        public static final int title_activity_thcx=0x7f06000e;
        public static final int title_activity_update_app_manager=0x7f060010;
        public static final int title_activity_yw=0x7f060013;
        public static final int title_activity_zw=0x7f060012;
        public static final int to_top=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
