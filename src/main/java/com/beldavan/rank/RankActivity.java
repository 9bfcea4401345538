package com.beldavan.rank;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldavan.android.common.database.model.UserPointDto;
import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.database.DatabaseOpenHelper;
import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;
import com.beldavan.more.MoreActivity;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RankActivity extends Activity implements Runnable{
	public static String SCORE_UNIT = "pt";
	/**
	 * サーバから取得したランキング情報、name、level 5つパラメータあり
	 *
	 */
	public class ListAdapter extends ArrayAdapter<RankingBean> {
		private LayoutInflater mInflater = null;

		private TextView number = null;
		private TextView name = null;
		private TextView score = null;
		private TextView countryName = null;
		private ImageView countryImage = null;
		private TextView level = null;
		private TextView date = null;

		public ListAdapter(Context context, List<RankingBean> objects) {
			super(context, 0, objects);
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if(convertView == null) {
				convertView = mInflater.inflate(R.layout.rank_list, null);
			}

			RankingBean ranking = getItem(position);

			if(ranking != null) {
				number = (TextView)convertView.findViewById(R.id.textView_number);
				number.setText(ranking.getNumber());

				name = (TextView)convertView.findViewById(R.id.textView_name);
				name.setText(ranking.getName());

				score = (TextView)convertView.findViewById(R.id.textView_score);
				score.setText(ranking.getScore());

				countryName = (TextView)convertView.findViewById(R.id.textView_country);
				countryName.setText(ranking.getCountryName());

				countryImage = (ImageView)convertView.findViewById(R.id.imageView_country);
				countryImage.setImageDrawable(null);
				try{
					int selectFlag = flagSellect(ranking.getCountryName());
					if(selectFlag != -1)countryImage.setImageDrawable(getResources().getDrawable(selectFlag));
				}catch(Exception e){

				}

				level = (TextView)convertView.findViewById(R.id.textView_level);
				level.setText(ranking.getLevel());

				date = (TextView)convertView.findViewById(R.id.textView_date);
				date.setText(ranking.getDate());

			}

			return convertView;
		}
		public int flagSellect(String temp){
			int select = -1;
			if(temp.equalsIgnoreCase("IS"))	select = R.drawable.is;
		if(temp.equalsIgnoreCase("IE"))	select = R.drawable.ie;
		if(temp.equalsIgnoreCase("AZ"))	select = R.drawable.az;
		if(temp.equalsIgnoreCase("AF"))	select = R.drawable.af;
		if(temp.equalsIgnoreCase("US"))	select = R.drawable.us;
		if(temp.equalsIgnoreCase("VI"))	select = R.drawable.vi;
		if(temp.equalsIgnoreCase("AS"))	select = R.drawable.as;
		if(temp.equalsIgnoreCase("AE"))	select = R.drawable.ae;
		if(temp.equalsIgnoreCase("DZ"))	select = R.drawable.dz;
		if(temp.equalsIgnoreCase("AR"))	select = R.drawable.ar;
		if(temp.equalsIgnoreCase("AW"))	select = R.drawable.aw;
		if(temp.equalsIgnoreCase("AL"))	select = R.drawable.al;
		if(temp.equalsIgnoreCase("AM"))	select = R.drawable.am;
		if(temp.equalsIgnoreCase("AI"))	select = R.drawable.ai;
		if(temp.equalsIgnoreCase("AO"))	select = R.drawable.ao;
		if(temp.equalsIgnoreCase("AG"))	select = R.drawable.ag;
		if(temp.equalsIgnoreCase("AD"))	select = R.drawable.ad;
		if(temp.equalsIgnoreCase("YE"))	select = R.drawable.ye;
		if(temp.equalsIgnoreCase("GB"))	select = R.drawable.gb;
		if(temp.equalsIgnoreCase("IO"))	select = R.drawable.io;
		if(temp.equalsIgnoreCase("VG"))	select = R.drawable.vg;
		if(temp.equalsIgnoreCase("IL"))	select = R.drawable.il;
		if(temp.equalsIgnoreCase("IT"))	select = R.drawable.it;
		if(temp.equalsIgnoreCase("IQ"))	select = R.drawable.iq;
		if(temp.equalsIgnoreCase("IR"))	select = R.drawable.ir;
		if(temp.equalsIgnoreCase("IN"))	select = R.drawable.in;
		if(temp.equalsIgnoreCase("ID"))	select = R.drawable.id;
		if(temp.equalsIgnoreCase("UG"))	select = R.drawable.ug;
		if(temp.equalsIgnoreCase("UA"))	select = R.drawable.ua;
		if(temp.equalsIgnoreCase("UZ"))	select = R.drawable.uz;
		if(temp.equalsIgnoreCase("UY"))	select = R.drawable.uy;
		if(temp.equalsIgnoreCase("EC"))	select = R.drawable.ec;
		if(temp.equalsIgnoreCase("EE"))	select = R.drawable.ee;
		if(temp.equalsIgnoreCase("ET"))	select = R.drawable.et;
		if(temp.equalsIgnoreCase("ER"))	select = R.drawable.er;
		if(temp.equalsIgnoreCase("SV"))	select = R.drawable.sv;
		if(temp.equalsIgnoreCase("AU"))	select = R.drawable.au;
		if(temp.equalsIgnoreCase("AT"))	select = R.drawable.at;
		if(temp.equalsIgnoreCase("OM"))	select = R.drawable.om;
		if(temp.equalsIgnoreCase("NL"))	select = R.drawable.nl;
		if(temp.equalsIgnoreCase("AN"))	select = R.drawable.an;
		if(temp.equalsIgnoreCase("GH"))	select = R.drawable.gh;
		if(temp.equalsIgnoreCase("GG"))	select = R.drawable.gg;
		if(temp.equalsIgnoreCase("GY"))	select = R.drawable.gy;
		if(temp.equalsIgnoreCase("KZ"))	select = R.drawable.kz;
		if(temp.equalsIgnoreCase("QA"))	select = R.drawable.qa;
		if(temp.equalsIgnoreCase("CA"))	select = R.drawable.ca;
		if(temp.equalsIgnoreCase("CV"))	select = R.drawable.cv;
		if(temp.equalsIgnoreCase("GA"))	select = R.drawable.ga;
		if(temp.equalsIgnoreCase("CM"))	select = R.drawable.cm;
		if(temp.equalsIgnoreCase("GM"))	select = R.drawable.gm;
		if(temp.equalsIgnoreCase("KH"))	select = R.drawable.kh;
		if(temp.equalsIgnoreCase("MP"))	select = R.drawable.mp;
		if(temp.equalsIgnoreCase("GN"))	select = R.drawable.gn;
		if(temp.equalsIgnoreCase("GW"))	select = R.drawable.gw;
		if(temp.equalsIgnoreCase("CY"))	select = R.drawable.cy;
		if(temp.equalsIgnoreCase("CU"))	select = R.drawable.cu;
		if(temp.equalsIgnoreCase("GR"))	select = R.drawable.gr;
		if(temp.equalsIgnoreCase("KI"))	select = R.drawable.ki;
		if(temp.equalsIgnoreCase("KG"))	select = R.drawable.kg;
		if(temp.equalsIgnoreCase("GT"))	select = R.drawable.gt;
		if(temp.equalsIgnoreCase("GU"))	select = R.drawable.gu;
		if(temp.equalsIgnoreCase("KW"))	select = R.drawable.kw;
		if(temp.equalsIgnoreCase("CK"))	select = R.drawable.ck;
		if(temp.equalsIgnoreCase("GL"))	select = R.drawable.gl;
		if(temp.equalsIgnoreCase("CX"))	select = R.drawable.cx;
		if(temp.equalsIgnoreCase("GE"))	select = R.drawable.ge;
		if(temp.equalsIgnoreCase("GD"))	select = R.drawable.gd;
		if(temp.equalsIgnoreCase("HR"))	select = R.drawable.hr;
		if(temp.equalsIgnoreCase("KY"))	select = R.drawable.ky;
		if(temp.equalsIgnoreCase("KE"))	select = R.drawable.ke;
		if(temp.equalsIgnoreCase("CI"))	select = R.drawable.ci;
		if(temp.equalsIgnoreCase("CC"))	select = R.drawable.cc;
		if(temp.equalsIgnoreCase("CR"))	select = R.drawable.cr;
		if(temp.equalsIgnoreCase("KM"))	select = R.drawable.km;
		if(temp.equalsIgnoreCase("CO"))	select = R.drawable.co;
		if(temp.equalsIgnoreCase("CG"))	select = R.drawable.cg;
		if(temp.equalsIgnoreCase("CD"))	select = R.drawable.cd;
		if(temp.equalsIgnoreCase("SA"))	select = R.drawable.sa;
		if(temp.equalsIgnoreCase("WS"))	select = R.drawable.ws;
		if(temp.equalsIgnoreCase("ST"))	select = R.drawable.st;
		if(temp.equalsIgnoreCase("ZM"))	select = R.drawable.zm;
		if(temp.equalsIgnoreCase("PM"))	select = R.drawable.pm;
		if(temp.equalsIgnoreCase("SM"))	select = R.drawable.sm;
		if(temp.equalsIgnoreCase("SL"))	select = R.drawable.sl;
		if(temp.equalsIgnoreCase("DJ"))	select = R.drawable.dj;
		if(temp.equalsIgnoreCase("GI"))	select = R.drawable.gi;
		if(temp.equalsIgnoreCase("JE"))	select = R.drawable.je;
		if(temp.equalsIgnoreCase("JM"))	select = R.drawable.jm;
		if(temp.equalsIgnoreCase("SY"))	select = R.drawable.sy;
		if(temp.equalsIgnoreCase("SG"))	select = R.drawable.sg;
		if(temp.equalsIgnoreCase("ZW"))	select = R.drawable.zw;
		if(temp.equalsIgnoreCase("CH"))	select = R.drawable.ch;
		if(temp.equalsIgnoreCase("SE"))	select = R.drawable.se;
		if(temp.equalsIgnoreCase("SD"))	select = R.drawable.sd;
		if(temp.equalsIgnoreCase("SJ"))	select = R.drawable.sj;
		if(temp.equalsIgnoreCase("ES"))	select = R.drawable.es;
		if(temp.equalsIgnoreCase("SR"))	select = R.drawable.sr;
		if(temp.equalsIgnoreCase("LK"))	select = R.drawable.lk;
		if(temp.equalsIgnoreCase("SK"))	select = R.drawable.sk;
		if(temp.equalsIgnoreCase("SI"))	select = R.drawable.si;
		if(temp.equalsIgnoreCase("SZ"))	select = R.drawable.sz;
		if(temp.equalsIgnoreCase("SC"))	select = R.drawable.sc;
		if(temp.equalsIgnoreCase("GQ"))	select = R.drawable.gq;
		if(temp.equalsIgnoreCase("SN"))	select = R.drawable.sn;
		if(temp.equalsIgnoreCase("RS"))	select = R.drawable.rs;
		if(temp.equalsIgnoreCase("KN"))	select = R.drawable.kn;
		if(temp.equalsIgnoreCase("VC"))	select = R.drawable.vc;
		if(temp.equalsIgnoreCase("SH"))	select = R.drawable.sh;
		if(temp.equalsIgnoreCase("LC"))	select = R.drawable.lc;
		if(temp.equalsIgnoreCase("SO"))	select = R.drawable.so;
		if(temp.equalsIgnoreCase("SB"))	select = R.drawable.sb;
		if(temp.equalsIgnoreCase("TC"))	select = R.drawable.tc;
		if(temp.equalsIgnoreCase("TH"))	select = R.drawable.th;
		if(temp.equalsIgnoreCase("KR"))	select = R.drawable.kr;
		if(temp.equalsIgnoreCase("TW"))	select = R.drawable.tw;
		if(temp.equalsIgnoreCase("TJ"))	select = R.drawable.tj;
		if(temp.equalsIgnoreCase("TZ"))	select = R.drawable.tz;
		if(temp.equalsIgnoreCase("CZ"))	select = R.drawable.cz;
		if(temp.equalsIgnoreCase("TD"))	select = R.drawable.td;
		if(temp.equalsIgnoreCase("CF"))	select = R.drawable.cf;
		if(temp.equalsIgnoreCase("CN"))	select = R.drawable.cn;
		if(temp.equalsIgnoreCase("TN"))	select = R.drawable.tn;
		if(temp.equalsIgnoreCase("KP"))	select = R.drawable.kp;
		if(temp.equalsIgnoreCase("CL"))	select = R.drawable.cl;
		if(temp.equalsIgnoreCase("TV"))	select = R.drawable.tv;
		if(temp.equalsIgnoreCase("DK"))	select = R.drawable.dk;
		if(temp.equalsIgnoreCase("DE"))	select = R.drawable.de;
		if(temp.equalsIgnoreCase("TG"))	select = R.drawable.tg;
		if(temp.equalsIgnoreCase("TK"))	select = R.drawable.tk;
		if(temp.equalsIgnoreCase("DO"))	select = R.drawable.doe;
		if(temp.equalsIgnoreCase("DM"))	select = R.drawable.dm;
		if(temp.equalsIgnoreCase("TT"))	select = R.drawable.tt;
		if(temp.equalsIgnoreCase("TM"))	select = R.drawable.tm;
		if(temp.equalsIgnoreCase("TR"))	select = R.drawable.tr;
		if(temp.equalsIgnoreCase("TO"))	select = R.drawable.to;
		if(temp.equalsIgnoreCase("NG"))	select = R.drawable.ng;
		if(temp.equalsIgnoreCase("NR"))	select = R.drawable.nr;
		if(temp.equalsIgnoreCase("NA"))	select = R.drawable.na;
		if(temp.equalsIgnoreCase("NU"))	select = R.drawable.nu;
		if(temp.equalsIgnoreCase("NI"))	select = R.drawable.ni;
		if(temp.equalsIgnoreCase("NE"))	select = R.drawable.ne;
		if(temp.equalsIgnoreCase("JP"))	select = R.drawable.jp;
		if(temp.equalsIgnoreCase("EH"))	select = R.drawable.eh;
		if(temp.equalsIgnoreCase("NC"))	select = R.drawable.nc;
		if(temp.equalsIgnoreCase("NZ"))	select = R.drawable.nz;
		if(temp.equalsIgnoreCase("NP"))	select = R.drawable.np;
		if(temp.equalsIgnoreCase("NF"))	select = R.drawable.nf;
		if(temp.equalsIgnoreCase("NO"))	select = R.drawable.no;
		if(temp.equalsIgnoreCase("BH"))	select = R.drawable.bh;
		if(temp.equalsIgnoreCase("HT"))	select = R.drawable.ht;
		if(temp.equalsIgnoreCase("PK"))	select = R.drawable.pk;
		if(temp.equalsIgnoreCase("VA"))	select = R.drawable.va;
		if(temp.equalsIgnoreCase("PA"))	select = R.drawable.pa;
		if(temp.equalsIgnoreCase("VU"))	select = R.drawable.vu;
		if(temp.equalsIgnoreCase("BS"))	select = R.drawable.bs;
		if(temp.equalsIgnoreCase("PG"))	select = R.drawable.pg;
		if(temp.equalsIgnoreCase("BM"))	select = R.drawable.bm;
		if(temp.equalsIgnoreCase("PW"))	select = R.drawable.pw;
		if(temp.equalsIgnoreCase("PY"))	select = R.drawable.py;
		if(temp.equalsIgnoreCase("BB"))	select = R.drawable.bb;
		if(temp.equalsIgnoreCase("PS"))	select = R.drawable.ps;
		if(temp.equalsIgnoreCase("HU"))	select = R.drawable.hu;
		if(temp.equalsIgnoreCase("BD"))	select = R.drawable.bd;
		if(temp.equalsIgnoreCase("TL"))	select = R.drawable.tl;
		if(temp.equalsIgnoreCase("PN"))	select = R.drawable.pn;
		if(temp.equalsIgnoreCase("FJ"))	select = R.drawable.fj;
		if(temp.equalsIgnoreCase("PH"))	select = R.drawable.ph;
		if(temp.equalsIgnoreCase("FI"))	select = R.drawable.fi;
		if(temp.equalsIgnoreCase("BT"))	select = R.drawable.bt;
		if(temp.equalsIgnoreCase("BV"))	select = R.drawable.bv;
		if(temp.equalsIgnoreCase("PR"))	select = R.drawable.pr;
		if(temp.equalsIgnoreCase("FO"))	select = R.drawable.fo;
		if(temp.equalsIgnoreCase("FK"))	select = R.drawable.fk;
		if(temp.equalsIgnoreCase("BR"))	select = R.drawable.br;
		if(temp.equalsIgnoreCase("FR"))	select = R.drawable.fr;
		if(temp.equalsIgnoreCase("GF"))	select = R.drawable.gf;
		if(temp.equalsIgnoreCase("PF"))	select = R.drawable.pf;
		if(temp.equalsIgnoreCase("TF"))	select = R.drawable.tf;
		if(temp.equalsIgnoreCase("BG"))	select = R.drawable.bg;
		if(temp.equalsIgnoreCase("BF"))	select = R.drawable.bf;
		if(temp.equalsIgnoreCase("BN"))	select = R.drawable.bn;
		if(temp.equalsIgnoreCase("BI"))	select = R.drawable.bi;
		if(temp.equalsIgnoreCase("HM"))	select = R.drawable.hm;
		if(temp.equalsIgnoreCase("VN"))	select = R.drawable.vn;
		if(temp.equalsIgnoreCase("BJ"))	select = R.drawable.bj;
		if(temp.equalsIgnoreCase("VE"))	select = R.drawable.ve;
		if(temp.equalsIgnoreCase("BY"))	select = R.drawable.by;
		if(temp.equalsIgnoreCase("BZ"))	select = R.drawable.bz;
		if(temp.equalsIgnoreCase("PE"))	select = R.drawable.pe;
		if(temp.equalsIgnoreCase("BE"))	select = R.drawable.be;
		if(temp.equalsIgnoreCase("PL"))	select = R.drawable.pl;
		if(temp.equalsIgnoreCase("BA"))	select = R.drawable.ba;
		if(temp.equalsIgnoreCase("BW"))	select = R.drawable.bw;
		if(temp.equalsIgnoreCase("BO"))	select = R.drawable.bo;
		if(temp.equalsIgnoreCase("PT"))	select = R.drawable.pt;
		if(temp.equalsIgnoreCase("HK"))	select = R.drawable.hk;
		if(temp.equalsIgnoreCase("HN"))	select = R.drawable.hn;
		if(temp.equalsIgnoreCase("MH"))	select = R.drawable.mh;
		if(temp.equalsIgnoreCase("MO"))	select = R.drawable.mo;
		if(temp.equalsIgnoreCase("MK"))	select = R.drawable.mk;
		if(temp.equalsIgnoreCase("MG"))	select = R.drawable.mg;
		if(temp.equalsIgnoreCase("YT"))	select = R.drawable.yt;
		if(temp.equalsIgnoreCase("MW"))	select = R.drawable.mw;
		if(temp.equalsIgnoreCase("ML"))	select = R.drawable.ml;
		if(temp.equalsIgnoreCase("MT"))	select = R.drawable.mt;
		if(temp.equalsIgnoreCase("MQ"))	select = R.drawable.mq;
		if(temp.equalsIgnoreCase("MY"))	select = R.drawable.my;
		if(temp.equalsIgnoreCase("IM"))	select = R.drawable.im;
		if(temp.equalsIgnoreCase("FM"))	select = R.drawable.fm;
		if(temp.equalsIgnoreCase("ZA"))	select = R.drawable.za;
		if(temp.equalsIgnoreCase("GS"))	select = R.drawable.gs;
		if(temp.equalsIgnoreCase("MM"))	select = R.drawable.mm;
		if(temp.equalsIgnoreCase("MX"))	select = R.drawable.mx;
		if(temp.equalsIgnoreCase("MU"))	select = R.drawable.mu;
		if(temp.equalsIgnoreCase("MR"))	select = R.drawable.mr;
		if(temp.equalsIgnoreCase("MZ"))	select = R.drawable.mz;
		if(temp.equalsIgnoreCase("MC"))	select = R.drawable.mc;
		if(temp.equalsIgnoreCase("MV"))	select = R.drawable.mv;
		if(temp.equalsIgnoreCase("MD"))	select = R.drawable.md;
		if(temp.equalsIgnoreCase("MA"))	select = R.drawable.ma;
		if(temp.equalsIgnoreCase("MN"))	select = R.drawable.mn;
		if(temp.equalsIgnoreCase("ME"))	select = R.drawable.me;
		if(temp.equalsIgnoreCase("MS"))	select = R.drawable.ms;
		if(temp.equalsIgnoreCase("JO"))	select = R.drawable.jo;
		if(temp.equalsIgnoreCase("LA"))	select = R.drawable.la;
		if(temp.equalsIgnoreCase("LV"))	select = R.drawable.lv;
		if(temp.equalsIgnoreCase("LT"))	select = R.drawable.lt;
		if(temp.equalsIgnoreCase("LY"))	select = R.drawable.ly;
		if(temp.equalsIgnoreCase("LI"))	select = R.drawable.li;
		if(temp.equalsIgnoreCase("LR"))	select = R.drawable.lr;
		if(temp.equalsIgnoreCase("RO"))	select = R.drawable.ro;
		if(temp.equalsIgnoreCase("LU"))	select = R.drawable.lu;
		if(temp.equalsIgnoreCase("RW"))	select = R.drawable.rw;
		if(temp.equalsIgnoreCase("LS"))	select = R.drawable.ls;
		if(temp.equalsIgnoreCase("LB"))	select = R.drawable.lb;
		if(temp.equalsIgnoreCase("RE"))	select = R.drawable.re;
		if(temp.equalsIgnoreCase("RU"))	select = R.drawable.ru;
		if(temp.equalsIgnoreCase("WF"))	select = R.drawable.wf;
			return select;

		}

	}
	TextView area;

	TextView rank;

	LinearLayout linearLayoutAd;

	private int radio = 0, btn = 0;
	public static final int DAILY = 0;
	public static final int WEEKLY = 1;
	public static final int MONTHLY = 2;
	public static final int ALL = 3;

	private static ProgressDialog waitDialog;
	/*
	 * 分岐用定数
	 */
	public static final int PRIVATE = 0;
	public static final int DOMESTIC = 1;
	public static final int WORLD = 2;
	RadioGroup radioGroup_interval;

	public static String LEVEL_UNIT = "Stage ";

	private volatile Thread thread;
	private String category;
	private String country;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.rank);
		Global.tracker.trackPageView("Ranking");
		radioGroup_interval = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup_interval.check(R.id.radioButton_daily);
		btn = WORLD;
		country = "world";
		//ランキングデータの表示
		populateRankingData("today");
		area = (TextView)findViewById(R.id.textView_area);
		rank = (TextView)findViewById(R.id.textView_currentRank);
		area.setText("World");

		Global.setAd(this);
	}

	/**
	 * リスト表示
	 */
	public void getPrivateRanking(){
		//実況的ListViewデータ挿入
		List<RankingBean> mAdapter = new ArrayList<RankingBean>();
		ListView listView = (ListView) findViewById(R.id.listView);
		DatabaseOpenHelper dataHelper = new DatabaseOpenHelper(this);
		SQLiteDatabase db = dataHelper.getReadableDatabase();
		Cursor c = db.query("tbl_score", new String[] { "name", "score", "stage", "date","score_country" }, null, null, null, null, "score DESC", "10");
		c.moveToFirst();//Cursorの先頭へ移動
		for (int i = 0; i < c.getCount(); i++){
			mAdapter.add(setRanking(String.valueOf(i+1), c.getString(1)+SCORE_UNIT, c.getString(0), LEVEL_UNIT+c.getString(2),c.getString(3),c.getString(4)));
			c.moveToNext(); //次の行(データ)へ移動
		}
		c.close();
		dataHelper.close();
		ListAdapter adapter = new ListAdapter(getApplicationContext(), mAdapter);
		if(listView != null) {
			listView.setAdapter(adapter);
		}
	}
	/**
	 * ListViewのデータ初期化
	 */
	public void dropView() {
		//実況的ListViewデータ挿入
		List<RankingBean> mAdapter = new ArrayList<RankingBean>();
		ListView listView = (ListView) findViewById(R.id.listView);

		ListAdapter adapter = new ListAdapter(getApplicationContext(), mAdapter);
		listView.setAdapter(adapter);
	}
	/**
	 * ランキングデータのバインド
	 * @param number ランキング数値
	 * @param score スコア
	 * @param name ユーザネーム
	 * @param level　ステージ
	 * @param date　　時間
	 * @return
	 */
	public RankingBean setRanking(String number,String score,String name,String level,String date,String country) {
		RankingBean ranking = new RankingBean();
		ranking.setNumber(number);
		ranking.setScore(score);
		ranking.setName(name);
		ranking.setLevel(level);
		//解析用フォーマット
		SimpleDateFormat parseSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//表示用フォーマット
		SimpleDateFormat viewSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			//文字列→Dateに変換
			Date parseDate = parseSdf.parse(date);
			//Date→文字列に再変換
			date = viewSdf.format(parseDate);
			ranking.setDate(date);
		} catch (ParseException e) {
		}
		ranking.setCountryName(country);

		return ranking;
	}
	public void dailyRadio(View view){
		radio = DAILY;
		switch (btn) {
		case DOMESTIC:
		case WORLD:
			populateRankingData("today");
			break;
		}
	}
	public void weeklyRadio(View view){
		radio = WEEKLY;
		switch (btn) {
		case DOMESTIC:
		case WORLD:
			populateRankingData("weekly");
			break;
		}
	}
	public void monthlyRadio(View view){
		radio = MONTHLY;
		switch (btn) {
		case DOMESTIC:
		case WORLD:
			populateRankingData("monthly");
			break;
		}
	}
	public void allRadio(View view){
		radio = ALL;
		switch (btn) {
		case DOMESTIC:
		case WORLD:
			populateRankingData("all");
			break;
		}
	}
	public void btnPrivate(View v){
		btn = PRIVATE;

		getPrivateRanking();

		TextView currentRank = (TextView)findViewById(R.id.textView_currentRank);
		currentRank.setText("");
		country = Global.country;
		area.setText("Private");
		String interval="";
		//選択されているラジオボタンのIDを取得
		RadioButton rb = (RadioButton) findViewById(radioGroup_interval.getCheckedRadioButtonId());
		switch (rb.getId()) {
		case R.id.radioButton_daily:
			interval = "today";
			break;
		case R.id.radioButton_weekly:
			interval = "weekly";
			break;
		case R.id.radioButton_monthly:
			interval = "monthly";
			break;
		case R.id.radioButton_all:
			interval = "all";
			break;
		}
		//Private以外はサーバから取得する
		if(btn != PRIVATE){
			populateRankingData(interval);
		}
	}
	public void btnDomestic(View v){
		btn = DOMESTIC;
		country = Global.country;
		area.setText("Domestic");
		String interval="";
		//選択されているラジオボタンのIDを取得
		RadioButton rb = (RadioButton) findViewById(radioGroup_interval.getCheckedRadioButtonId());
		switch (rb.getId()) {
		case R.id.radioButton_daily:
			interval = "today";
			break;
		case R.id.radioButton_weekly:
			interval = "weekly";
			break;
		case R.id.radioButton_monthly:
			interval = "monthly";
			break;
		case R.id.radioButton_all:
			interval = "all";
			break;
		}
		//Private以外はサーバから取得する
		if(btn != PRIVATE){
			populateRankingData(interval);
		}
	}
	public void btnWorld(View v){
		btn = WORLD;
		country = "world";
		area.setText("World");
		String interval="";
		//選択されているラジオボタンのIDを取得
		RadioButton rb = (RadioButton) findViewById(radioGroup_interval.getCheckedRadioButtonId());
		switch (rb.getId()) {
		case R.id.radioButton_daily:
			interval = "today";
			break;
		case R.id.radioButton_weekly:
			interval = "weekly";
			break;
		case R.id.radioButton_monthly:
			interval = "monthly";
			break;
		case R.id.radioButton_all:
			interval = "all";
			break;
		}
		//Private以外はサーバから取得する
		if(btn != PRIVATE){
			populateRankingData(interval);
		}
	}
	/**
	 * ランキングデータを追加もしくは、情報更新
	 * @param category 期間
	 */
	private void populateRankingData(String category) {
		this.category = category;
		//リストビューの情報を初期化
		dropView();
		//待機画面の表示
		setWait();
	}
	private void setWait() {
		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage("Loading...");
		waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		waitDialog.show();
		thread = new Thread(this);
		thread.start();
	}
	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		//後から始まった読み込みがあれば、そちらに任せる
		if (Thread.currentThread() != thread) {
			return;
		}
		//Threadの終了通知（ランキングデータはこのスレッドで取得する）
		handler.sendMessage(handler.obtainMessage(0, requestRanking()));

	}
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			//画面を閉じた後は何もしない
			if (isFinishing()) {
				return;
			}
			//ランキングデータの表示
			loadAction((String) msg.obj);
			waitDialog.dismiss();
			waitDialog=null;
		}
	};
	/**
	 * ランキングデータ取得（ユーザネーム設定時のみ）、UIスレッドの外で呼ぶ
	 * @return サーバの応答、取得しなかったときは null
	 */
	private String requestRanking() {
		if(Global.name.length() != 0){
			Global.country = getResources().getConfiguration().locale.getCountry();
			//電話情報を取得する
			TelephonyManager tel = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
			RestWebServiceClient client = new RestWebServiceClient(Global.server + "/moebreak6web/get_ranking.rs");
			Map<String,String> result = new HashMap<String,String>();
			result.put("category", category);
			result.put("country_code", country);
			result.put("user_name", Global.name);
			result.put("device_id", tel.getDeviceId());
			//ランキングデータを取得
			return client.webGet("", result);
		}
		return null;
	}
	/**
	 * ランキングデータ表示処理（ユーザネーム設定時のみ）
	 * @param pop requestRanking() で取得したサーバの応答
	 */
	private void loadAction(String pop) {
		if(Global.name.length() != 0){
			try {
				//JSON形式のデータを配列上に変換
				JSONTokener parse = new JSONTokener(pop);
				JSONObject json = (JSONObject) parse.nextValue();
				//自身の順位を取得
				int rank = json.getInt("self_rank");
				JSONArray dtoList = json.getJSONArray("list_rank");
				List<UserPointDto> userPointList = new ArrayList<UserPointDto>();
				for (int i = 0; i < dtoList.length(); i++){
					JSONObject data = dtoList.getJSONObject(i);
					userPointList.add(new Gson().fromJson(data.toString(),UserPointDto.class));
				}
				TextView currentRank = (TextView)findViewById(R.id.textView_currentRank);
				currentRank.setText("");
				if(rank != -1){
					//順位の設定
					currentRank.setText(rank+"th");
					if(rank % 10 == 1 && rank % 100 != 11) currentRank.setText(rank+"st");
					if(rank % 10 == 2 && rank % 100 != 12) currentRank.setText(rank+"nd");
					if(rank % 10 == 3 && rank % 100 != 13) currentRank.setText(rank+"rd");
				}
				if(rank == -1){
					//ランク外は空白設定
					currentRank.setText("");
				}
				List<RankingBean> mAdapter = new ArrayList<RankingBean>();
				ListView listView = null;
				switch(btn){
				case DOMESTIC:
					listView = (ListView) findViewById(R.id.listView);
					break;
				case WORLD:
					listView = (ListView) findViewById(R.id.listView);
					break;
					}
				int number = 0;
				for(UserPointDto dto : userPointList) {
					number++;
					//BeanにListViewの1箇所の情報を追加
					mAdapter.add(setRanking(String.valueOf(number), (String.valueOf((int)dto.getUserPoint()) + SCORE_UNIT), dto.getUserName(),"", dto.getInsertTime(),dto.getCountryCode()));
				}
				//実況的ListViewデータ挿入
				ListAdapter adapter = new ListAdapter(getApplicationContext(), mAdapter);
				if(listView != null) {
					listView.setAdapter(adapter);
				}
			} catch (Exception e) {
				showDialog("Failure", "Connection Failure!");
			}
		}
	}
	public void showDialog(String strTitle,String strMessage){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(strTitle);
		ad.setMessage(strMessage);
		ad.setPositiveButton("OK",null);
		ad.show();
	}
	public void btnTitle(View v) {
		finish();
		Global.scene = 1;
	}
	public void btnMore(View v) {
		Global.tracker.trackEvent("Rank", "Click", "Rank_More", 1);
		Intent intent = new Intent(this, MoreActivity.class);
		startActivity(intent);
	}
	public boolean dispatchKeyEvent(KeyEvent event) {
		if( event.getAction() == KeyEvent.ACTION_DOWN ){
		     switch(event.getKeyCode()){
		     case KeyEvent.KEYCODE_BACK: // 戻るキーが押されたときの処理
			     Global.scene = 1;
		       break;
		     }
		  }
		 return super.dispatchKeyEvent(event);
		}
}
