/*
 * Shows a ranking screen that lists either the top ten local scores from the tbl_score SQLite
 * table or a ranking fetched from the game server for the world or the player's country, over a
 * daily, weekly, monthly or all-time period. The area buttons set btn and country, and the radio
 * buttons pick the period. Each server load runs through populateRankingData, dropView and
 * setWait, then a worker thread in run that calls requestRanking, then the handler on the UI
 * thread that passes the response string to loadAction. The inner ListAdapter turns RankingBean
 * rows built by setRanking into list rows with a flag image. State shared across these steps lives
 * in the fields btn, category, country and thread and in the static waitDialog.
 */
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
import com.beldavan.database.DatabaseConstants;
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

/**
 * The activity is its own Runnable: setWait starts a new Thread on this instance, so run executes
 * off the UI thread while every other method here runs on it.
 */
public class RankActivity extends Activity implements Runnable{
	/**
	 * Suffix appended to every score shown, local or from the server, so a score of 1500 is shown
	 * as 1500pt.
	 */
	public static String SCORE_UNIT = "pt";
	/**
	 * サーバから取得したランキング情報、name、level 5つパラメータあり
	 *
	 */
	public class ListAdapter extends ArrayAdapter<RankingBean> {
		/**
		 * Built from the context given to the constructor; getView inflates R.layout.rank_list
		 * with it, which is why the super constructor gets 0 as its layout resource.
		 */
		private LayoutInflater mInflater = null;

		/**
		 * These fields hold only the views of the row bound last; getView looks each one up again
		 * on every call, so they carry nothing from one row to the next.
		 */
		private TextView number = null;
		private TextView name = null;
		private TextView score = null;
		private TextView countryName = null;
		private ImageView countryImage = null;
		private TextView level = null;
		private TextView date = null;

		/**
		 * The adapter works on the list it is given; callers build a fresh list and a fresh
		 * adapter for every reload rather than changing an existing one.
		 */
		public ListAdapter(Context context, List<RankingBean> objects) {
			super(context, 0, objects);
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses a recycled row when the ListView passes one and inflates a new row, with no
			// parent, only when it does not.
			if(convertView == null) {
				convertView = mInflater.inflate(R.layout.rank_list, null);
			}

			RankingBean ranking = getItem(position);

			// A null item leaves the row as it came, which for a recycled view means the texts of
			// the previous row stay.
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
				// Clearing the image first means a recycled row never keeps the flag of the row it
				// showed before when the new code has no flag.
				countryImage.setImageDrawable(null);
				// A null country code makes equalsIgnoreCase throw inside flagSellect; the empty
				// catch swallows that and any resource error, and the image stays cleared.
				try{
					int selectFlag = flagSellect(ranking.getCountryName());
					// -1 means flagSellect found no drawable for the code, so no image is set.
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
		/**
		 * Maps a two-letter country code to its flag drawable regardless of case, so "jp" and "JP"
		 * both give R.drawable.jp. Every line is an if with no else, so all comparisons run and
		 * the last matching line decides the result.
		 */
		public int flagSellect(String countryCode){
			int select = -1;
			if(countryCode.equalsIgnoreCase("IS"))	select = R.drawable.is;
		if(countryCode.equalsIgnoreCase("IE"))	select = R.drawable.ie;
		if(countryCode.equalsIgnoreCase("AZ"))	select = R.drawable.az;
		if(countryCode.equalsIgnoreCase("AF"))	select = R.drawable.af;
		if(countryCode.equalsIgnoreCase("US"))	select = R.drawable.us;
		if(countryCode.equalsIgnoreCase("VI"))	select = R.drawable.vi;
		if(countryCode.equalsIgnoreCase("AS"))	select = R.drawable.as;
		if(countryCode.equalsIgnoreCase("AE"))	select = R.drawable.ae;
		if(countryCode.equalsIgnoreCase("DZ"))	select = R.drawable.dz;
		if(countryCode.equalsIgnoreCase("AR"))	select = R.drawable.ar;
		if(countryCode.equalsIgnoreCase("AW"))	select = R.drawable.aw;
		if(countryCode.equalsIgnoreCase("AL"))	select = R.drawable.al;
		if(countryCode.equalsIgnoreCase("AM"))	select = R.drawable.am;
		if(countryCode.equalsIgnoreCase("AI"))	select = R.drawable.ai;
		if(countryCode.equalsIgnoreCase("AO"))	select = R.drawable.ao;
		if(countryCode.equalsIgnoreCase("AG"))	select = R.drawable.ag;
		if(countryCode.equalsIgnoreCase("AD"))	select = R.drawable.ad;
		if(countryCode.equalsIgnoreCase("YE"))	select = R.drawable.ye;
		if(countryCode.equalsIgnoreCase("GB"))	select = R.drawable.gb;
		if(countryCode.equalsIgnoreCase("IO"))	select = R.drawable.io;
		if(countryCode.equalsIgnoreCase("VG"))	select = R.drawable.vg;
		if(countryCode.equalsIgnoreCase("IL"))	select = R.drawable.il;
		if(countryCode.equalsIgnoreCase("IT"))	select = R.drawable.it;
		if(countryCode.equalsIgnoreCase("IQ"))	select = R.drawable.iq;
		if(countryCode.equalsIgnoreCase("IR"))	select = R.drawable.ir;
		if(countryCode.equalsIgnoreCase("IN"))	select = R.drawable.in;
		if(countryCode.equalsIgnoreCase("ID"))	select = R.drawable.id;
		if(countryCode.equalsIgnoreCase("UG"))	select = R.drawable.ug;
		if(countryCode.equalsIgnoreCase("UA"))	select = R.drawable.ua;
		if(countryCode.equalsIgnoreCase("UZ"))	select = R.drawable.uz;
		if(countryCode.equalsIgnoreCase("UY"))	select = R.drawable.uy;
		if(countryCode.equalsIgnoreCase("EC"))	select = R.drawable.ec;
		if(countryCode.equalsIgnoreCase("EE"))	select = R.drawable.ee;
		if(countryCode.equalsIgnoreCase("ET"))	select = R.drawable.et;
		if(countryCode.equalsIgnoreCase("ER"))	select = R.drawable.er;
		if(countryCode.equalsIgnoreCase("SV"))	select = R.drawable.sv;
		if(countryCode.equalsIgnoreCase("AU"))	select = R.drawable.au;
		if(countryCode.equalsIgnoreCase("AT"))	select = R.drawable.at;
		if(countryCode.equalsIgnoreCase("OM"))	select = R.drawable.om;
		if(countryCode.equalsIgnoreCase("NL"))	select = R.drawable.nl;
		if(countryCode.equalsIgnoreCase("AN"))	select = R.drawable.an;
		if(countryCode.equalsIgnoreCase("GH"))	select = R.drawable.gh;
		if(countryCode.equalsIgnoreCase("GG"))	select = R.drawable.gg;
		if(countryCode.equalsIgnoreCase("GY"))	select = R.drawable.gy;
		if(countryCode.equalsIgnoreCase("KZ"))	select = R.drawable.kz;
		if(countryCode.equalsIgnoreCase("QA"))	select = R.drawable.qa;
		if(countryCode.equalsIgnoreCase("CA"))	select = R.drawable.ca;
		if(countryCode.equalsIgnoreCase("CV"))	select = R.drawable.cv;
		if(countryCode.equalsIgnoreCase("GA"))	select = R.drawable.ga;
		if(countryCode.equalsIgnoreCase("CM"))	select = R.drawable.cm;
		if(countryCode.equalsIgnoreCase("GM"))	select = R.drawable.gm;
		if(countryCode.equalsIgnoreCase("KH"))	select = R.drawable.kh;
		if(countryCode.equalsIgnoreCase("MP"))	select = R.drawable.mp;
		if(countryCode.equalsIgnoreCase("GN"))	select = R.drawable.gn;
		if(countryCode.equalsIgnoreCase("GW"))	select = R.drawable.gw;
		if(countryCode.equalsIgnoreCase("CY"))	select = R.drawable.cy;
		if(countryCode.equalsIgnoreCase("CU"))	select = R.drawable.cu;
		if(countryCode.equalsIgnoreCase("GR"))	select = R.drawable.gr;
		if(countryCode.equalsIgnoreCase("KI"))	select = R.drawable.ki;
		if(countryCode.equalsIgnoreCase("KG"))	select = R.drawable.kg;
		if(countryCode.equalsIgnoreCase("GT"))	select = R.drawable.gt;
		if(countryCode.equalsIgnoreCase("GU"))	select = R.drawable.gu;
		if(countryCode.equalsIgnoreCase("KW"))	select = R.drawable.kw;
		if(countryCode.equalsIgnoreCase("CK"))	select = R.drawable.ck;
		if(countryCode.equalsIgnoreCase("GL"))	select = R.drawable.gl;
		if(countryCode.equalsIgnoreCase("CX"))	select = R.drawable.cx;
		if(countryCode.equalsIgnoreCase("GE"))	select = R.drawable.ge;
		if(countryCode.equalsIgnoreCase("GD"))	select = R.drawable.gd;
		if(countryCode.equalsIgnoreCase("HR"))	select = R.drawable.hr;
		if(countryCode.equalsIgnoreCase("KY"))	select = R.drawable.ky;
		if(countryCode.equalsIgnoreCase("KE"))	select = R.drawable.ke;
		if(countryCode.equalsIgnoreCase("CI"))	select = R.drawable.ci;
		if(countryCode.equalsIgnoreCase("CC"))	select = R.drawable.cc;
		if(countryCode.equalsIgnoreCase("CR"))	select = R.drawable.cr;
		if(countryCode.equalsIgnoreCase("KM"))	select = R.drawable.km;
		if(countryCode.equalsIgnoreCase("CO"))	select = R.drawable.co;
		if(countryCode.equalsIgnoreCase("CG"))	select = R.drawable.cg;
		if(countryCode.equalsIgnoreCase("CD"))	select = R.drawable.cd;
		if(countryCode.equalsIgnoreCase("SA"))	select = R.drawable.sa;
		if(countryCode.equalsIgnoreCase("WS"))	select = R.drawable.ws;
		if(countryCode.equalsIgnoreCase("ST"))	select = R.drawable.st;
		if(countryCode.equalsIgnoreCase("ZM"))	select = R.drawable.zm;
		if(countryCode.equalsIgnoreCase("PM"))	select = R.drawable.pm;
		if(countryCode.equalsIgnoreCase("SM"))	select = R.drawable.sm;
		if(countryCode.equalsIgnoreCase("SL"))	select = R.drawable.sl;
		if(countryCode.equalsIgnoreCase("DJ"))	select = R.drawable.dj;
		if(countryCode.equalsIgnoreCase("GI"))	select = R.drawable.gi;
		if(countryCode.equalsIgnoreCase("JE"))	select = R.drawable.je;
		if(countryCode.equalsIgnoreCase("JM"))	select = R.drawable.jm;
		if(countryCode.equalsIgnoreCase("SY"))	select = R.drawable.sy;
		if(countryCode.equalsIgnoreCase("SG"))	select = R.drawable.sg;
		if(countryCode.equalsIgnoreCase("ZW"))	select = R.drawable.zw;
		if(countryCode.equalsIgnoreCase("CH"))	select = R.drawable.ch;
		if(countryCode.equalsIgnoreCase("SE"))	select = R.drawable.se;
		if(countryCode.equalsIgnoreCase("SD"))	select = R.drawable.sd;
		if(countryCode.equalsIgnoreCase("SJ"))	select = R.drawable.sj;
		if(countryCode.equalsIgnoreCase("ES"))	select = R.drawable.es;
		if(countryCode.equalsIgnoreCase("SR"))	select = R.drawable.sr;
		if(countryCode.equalsIgnoreCase("LK"))	select = R.drawable.lk;
		if(countryCode.equalsIgnoreCase("SK"))	select = R.drawable.sk;
		if(countryCode.equalsIgnoreCase("SI"))	select = R.drawable.si;
		if(countryCode.equalsIgnoreCase("SZ"))	select = R.drawable.sz;
		if(countryCode.equalsIgnoreCase("SC"))	select = R.drawable.sc;
		if(countryCode.equalsIgnoreCase("GQ"))	select = R.drawable.gq;
		if(countryCode.equalsIgnoreCase("SN"))	select = R.drawable.sn;
		if(countryCode.equalsIgnoreCase("RS"))	select = R.drawable.rs;
		if(countryCode.equalsIgnoreCase("KN"))	select = R.drawable.kn;
		if(countryCode.equalsIgnoreCase("VC"))	select = R.drawable.vc;
		if(countryCode.equalsIgnoreCase("SH"))	select = R.drawable.sh;
		if(countryCode.equalsIgnoreCase("LC"))	select = R.drawable.lc;
		if(countryCode.equalsIgnoreCase("SO"))	select = R.drawable.so;
		if(countryCode.equalsIgnoreCase("SB"))	select = R.drawable.sb;
		if(countryCode.equalsIgnoreCase("TC"))	select = R.drawable.tc;
		if(countryCode.equalsIgnoreCase("TH"))	select = R.drawable.th;
		if(countryCode.equalsIgnoreCase("KR"))	select = R.drawable.kr;
		if(countryCode.equalsIgnoreCase("TW"))	select = R.drawable.tw;
		if(countryCode.equalsIgnoreCase("TJ"))	select = R.drawable.tj;
		if(countryCode.equalsIgnoreCase("TZ"))	select = R.drawable.tz;
		if(countryCode.equalsIgnoreCase("CZ"))	select = R.drawable.cz;
		if(countryCode.equalsIgnoreCase("TD"))	select = R.drawable.td;
		if(countryCode.equalsIgnoreCase("CF"))	select = R.drawable.cf;
		if(countryCode.equalsIgnoreCase("CN"))	select = R.drawable.cn;
		if(countryCode.equalsIgnoreCase("TN"))	select = R.drawable.tn;
		if(countryCode.equalsIgnoreCase("KP"))	select = R.drawable.kp;
		if(countryCode.equalsIgnoreCase("CL"))	select = R.drawable.cl;
		if(countryCode.equalsIgnoreCase("TV"))	select = R.drawable.tv;
		if(countryCode.equalsIgnoreCase("DK"))	select = R.drawable.dk;
		if(countryCode.equalsIgnoreCase("DE"))	select = R.drawable.de;
		if(countryCode.equalsIgnoreCase("TG"))	select = R.drawable.tg;
		if(countryCode.equalsIgnoreCase("TK"))	select = R.drawable.tk;
		// DO maps to the resource name doe because do is a Java keyword and cannot be a field name
		// in R.drawable.
		if(countryCode.equalsIgnoreCase("DO"))	select = R.drawable.doe;
		if(countryCode.equalsIgnoreCase("DM"))	select = R.drawable.dm;
		if(countryCode.equalsIgnoreCase("TT"))	select = R.drawable.tt;
		if(countryCode.equalsIgnoreCase("TM"))	select = R.drawable.tm;
		if(countryCode.equalsIgnoreCase("TR"))	select = R.drawable.tr;
		if(countryCode.equalsIgnoreCase("TO"))	select = R.drawable.to;
		if(countryCode.equalsIgnoreCase("NG"))	select = R.drawable.ng;
		if(countryCode.equalsIgnoreCase("NR"))	select = R.drawable.nr;
		if(countryCode.equalsIgnoreCase("NA"))	select = R.drawable.na;
		if(countryCode.equalsIgnoreCase("NU"))	select = R.drawable.nu;
		if(countryCode.equalsIgnoreCase("NI"))	select = R.drawable.ni;
		if(countryCode.equalsIgnoreCase("NE"))	select = R.drawable.ne;
		if(countryCode.equalsIgnoreCase("JP"))	select = R.drawable.jp;
		if(countryCode.equalsIgnoreCase("EH"))	select = R.drawable.eh;
		if(countryCode.equalsIgnoreCase("NC"))	select = R.drawable.nc;
		if(countryCode.equalsIgnoreCase("NZ"))	select = R.drawable.nz;
		if(countryCode.equalsIgnoreCase("NP"))	select = R.drawable.np;
		if(countryCode.equalsIgnoreCase("NF"))	select = R.drawable.nf;
		if(countryCode.equalsIgnoreCase("NO"))	select = R.drawable.no;
		if(countryCode.equalsIgnoreCase("BH"))	select = R.drawable.bh;
		if(countryCode.equalsIgnoreCase("HT"))	select = R.drawable.ht;
		if(countryCode.equalsIgnoreCase("PK"))	select = R.drawable.pk;
		if(countryCode.equalsIgnoreCase("VA"))	select = R.drawable.va;
		if(countryCode.equalsIgnoreCase("PA"))	select = R.drawable.pa;
		if(countryCode.equalsIgnoreCase("VU"))	select = R.drawable.vu;
		if(countryCode.equalsIgnoreCase("BS"))	select = R.drawable.bs;
		if(countryCode.equalsIgnoreCase("PG"))	select = R.drawable.pg;
		if(countryCode.equalsIgnoreCase("BM"))	select = R.drawable.bm;
		if(countryCode.equalsIgnoreCase("PW"))	select = R.drawable.pw;
		if(countryCode.equalsIgnoreCase("PY"))	select = R.drawable.py;
		if(countryCode.equalsIgnoreCase("BB"))	select = R.drawable.bb;
		if(countryCode.equalsIgnoreCase("PS"))	select = R.drawable.ps;
		if(countryCode.equalsIgnoreCase("HU"))	select = R.drawable.hu;
		if(countryCode.equalsIgnoreCase("BD"))	select = R.drawable.bd;
		if(countryCode.equalsIgnoreCase("TL"))	select = R.drawable.tl;
		if(countryCode.equalsIgnoreCase("PN"))	select = R.drawable.pn;
		if(countryCode.equalsIgnoreCase("FJ"))	select = R.drawable.fj;
		if(countryCode.equalsIgnoreCase("PH"))	select = R.drawable.ph;
		if(countryCode.equalsIgnoreCase("FI"))	select = R.drawable.fi;
		if(countryCode.equalsIgnoreCase("BT"))	select = R.drawable.bt;
		if(countryCode.equalsIgnoreCase("BV"))	select = R.drawable.bv;
		if(countryCode.equalsIgnoreCase("PR"))	select = R.drawable.pr;
		if(countryCode.equalsIgnoreCase("FO"))	select = R.drawable.fo;
		if(countryCode.equalsIgnoreCase("FK"))	select = R.drawable.fk;
		if(countryCode.equalsIgnoreCase("BR"))	select = R.drawable.br;
		if(countryCode.equalsIgnoreCase("FR"))	select = R.drawable.fr;
		if(countryCode.equalsIgnoreCase("GF"))	select = R.drawable.gf;
		if(countryCode.equalsIgnoreCase("PF"))	select = R.drawable.pf;
		if(countryCode.equalsIgnoreCase("TF"))	select = R.drawable.tf;
		if(countryCode.equalsIgnoreCase("BG"))	select = R.drawable.bg;
		if(countryCode.equalsIgnoreCase("BF"))	select = R.drawable.bf;
		if(countryCode.equalsIgnoreCase("BN"))	select = R.drawable.bn;
		if(countryCode.equalsIgnoreCase("BI"))	select = R.drawable.bi;
		if(countryCode.equalsIgnoreCase("HM"))	select = R.drawable.hm;
		if(countryCode.equalsIgnoreCase("VN"))	select = R.drawable.vn;
		if(countryCode.equalsIgnoreCase("BJ"))	select = R.drawable.bj;
		if(countryCode.equalsIgnoreCase("VE"))	select = R.drawable.ve;
		if(countryCode.equalsIgnoreCase("BY"))	select = R.drawable.by;
		if(countryCode.equalsIgnoreCase("BZ"))	select = R.drawable.bz;
		if(countryCode.equalsIgnoreCase("PE"))	select = R.drawable.pe;
		if(countryCode.equalsIgnoreCase("BE"))	select = R.drawable.be;
		if(countryCode.equalsIgnoreCase("PL"))	select = R.drawable.pl;
		if(countryCode.equalsIgnoreCase("BA"))	select = R.drawable.ba;
		if(countryCode.equalsIgnoreCase("BW"))	select = R.drawable.bw;
		if(countryCode.equalsIgnoreCase("BO"))	select = R.drawable.bo;
		if(countryCode.equalsIgnoreCase("PT"))	select = R.drawable.pt;
		if(countryCode.equalsIgnoreCase("HK"))	select = R.drawable.hk;
		if(countryCode.equalsIgnoreCase("HN"))	select = R.drawable.hn;
		if(countryCode.equalsIgnoreCase("MH"))	select = R.drawable.mh;
		if(countryCode.equalsIgnoreCase("MO"))	select = R.drawable.mo;
		if(countryCode.equalsIgnoreCase("MK"))	select = R.drawable.mk;
		if(countryCode.equalsIgnoreCase("MG"))	select = R.drawable.mg;
		if(countryCode.equalsIgnoreCase("YT"))	select = R.drawable.yt;
		if(countryCode.equalsIgnoreCase("MW"))	select = R.drawable.mw;
		if(countryCode.equalsIgnoreCase("ML"))	select = R.drawable.ml;
		if(countryCode.equalsIgnoreCase("MT"))	select = R.drawable.mt;
		if(countryCode.equalsIgnoreCase("MQ"))	select = R.drawable.mq;
		if(countryCode.equalsIgnoreCase("MY"))	select = R.drawable.my;
		if(countryCode.equalsIgnoreCase("IM"))	select = R.drawable.im;
		if(countryCode.equalsIgnoreCase("FM"))	select = R.drawable.fm;
		if(countryCode.equalsIgnoreCase("ZA"))	select = R.drawable.za;
		if(countryCode.equalsIgnoreCase("GS"))	select = R.drawable.gs;
		if(countryCode.equalsIgnoreCase("MM"))	select = R.drawable.mm;
		if(countryCode.equalsIgnoreCase("MX"))	select = R.drawable.mx;
		if(countryCode.equalsIgnoreCase("MU"))	select = R.drawable.mu;
		if(countryCode.equalsIgnoreCase("MR"))	select = R.drawable.mr;
		if(countryCode.equalsIgnoreCase("MZ"))	select = R.drawable.mz;
		if(countryCode.equalsIgnoreCase("MC"))	select = R.drawable.mc;
		if(countryCode.equalsIgnoreCase("MV"))	select = R.drawable.mv;
		if(countryCode.equalsIgnoreCase("MD"))	select = R.drawable.md;
		if(countryCode.equalsIgnoreCase("MA"))	select = R.drawable.ma;
		if(countryCode.equalsIgnoreCase("MN"))	select = R.drawable.mn;
		if(countryCode.equalsIgnoreCase("ME"))	select = R.drawable.me;
		if(countryCode.equalsIgnoreCase("MS"))	select = R.drawable.ms;
		if(countryCode.equalsIgnoreCase("JO"))	select = R.drawable.jo;
		if(countryCode.equalsIgnoreCase("LA"))	select = R.drawable.la;
		if(countryCode.equalsIgnoreCase("LV"))	select = R.drawable.lv;
		if(countryCode.equalsIgnoreCase("LT"))	select = R.drawable.lt;
		if(countryCode.equalsIgnoreCase("LY"))	select = R.drawable.ly;
		if(countryCode.equalsIgnoreCase("LI"))	select = R.drawable.li;
		if(countryCode.equalsIgnoreCase("LR"))	select = R.drawable.lr;
		if(countryCode.equalsIgnoreCase("RO"))	select = R.drawable.ro;
		if(countryCode.equalsIgnoreCase("LU"))	select = R.drawable.lu;
		if(countryCode.equalsIgnoreCase("RW"))	select = R.drawable.rw;
		if(countryCode.equalsIgnoreCase("LS"))	select = R.drawable.ls;
		if(countryCode.equalsIgnoreCase("LB"))	select = R.drawable.lb;
		if(countryCode.equalsIgnoreCase("RE"))	select = R.drawable.re;
		if(countryCode.equalsIgnoreCase("RU"))	select = R.drawable.ru;
		if(countryCode.equalsIgnoreCase("WF"))	select = R.drawable.wf;
			// Still -1 here when no comparison matched, for example for an empty string or a
			// three-letter code.
			return select;

		}

	}
	/**
	 * Label naming the selected scope: World, Domestic or Private.
	 */
	TextView area;

	/**
	 * Assigned in onCreate; the methods that change the player's place look the same view up again
	 * by R.id.textView_currentRank instead of using this field.
	 */
	TextView rank;

	LinearLayout linearLayoutAd;

	/**
	 * radio holds the chosen period as one of DAILY to ALL, and btn holds the chosen scope as one
	 * of PRIVATE, DOMESTIC or WORLD. The radio handlers read btn to decide whether to reload, and
	 * loadAction reads it to pick the list view.
	 */
	private int radio = 0, btn = 0;
	/**
	 * Period values kept in radio; for each one populateRankingData receives the matching server
	 * word today, weekly, monthly or all.
	 */
	public static final int DAILY = 0;
	public static final int WEEKLY = 1;
	public static final int MONTHLY = 2;
	public static final int ALL = 3;

	/**
	 * Static, so there is one dialog slot; setWait replaces it on each load, and the handler
	 * dismisses and nulls whichever dialog is current when a response arrives.
	 */
	private static ProgressDialog waitDialog;
	/*
	 * 分岐用定数
	 */
	public static final int PRIVATE = 0;
	public static final int DOMESTIC = 1;
	public static final int WORLD = 2;
	/**
	 * The period radio group; the area buttons read its checked id to choose which period to load.
	 */
	RadioGroup radioGroup_interval;

	/**
	 * Prefix placed before the stage number of local scores, so stage 4 shows as Stage 4; server
	 * rows pass an empty level instead.
	 */
	public static String LEVEL_UNIT = "Stage ";

	/**
	 * Newest worker thread. It is volatile so that a worker in run sees the latest assignment when
	 * it compares itself against it after its pause.
	 */
	private volatile Thread thread;
	/**
	 * category and country are the period word and country_code for the next server request; they
	 * are set on the UI thread before a worker starts and read by requestRanking on that worker.
	 */
	private String category;
	private String country;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Starts on the World scope with the daily button checked, so the first load asks the
		// server for category today and country_code world.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.rank);
		Global.tracker.trackPageView("Ranking");
		radioGroup_interval = (RadioGroup) findViewById(R.id.radioGroup);
		// Checking the button here only sets the group state; the first load below is started
		// directly with the matching word.
		radioGroup_interval.check(R.id.radioButton_daily);
		btn = WORLD;
		country = "world";
		//ランキングデータの表示
		populateRankingData("today");
		// area is looked up after the load has started; the load path does not use it, and the
		// worker reaches the UI only later, through the handler.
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
		List<RankingBean> rankingList = new ArrayList<RankingBean>();
		// The ListView is looked up before the query; the adapter is attached only if the view
		// exists in the layout.
		ListView listView = (ListView) findViewById(R.id.listView);
		// Opens the database for reading and asks tbl_score for at most ten rows, highest score
		// first.
		DatabaseOpenHelper dataHelper = new DatabaseOpenHelper(this);
		SQLiteDatabase db = dataHelper.getReadableDatabase();
		// The DatabaseConstants column indexes used below must follow the order of this
		// projection: name, score, stage, date, score_country.
		Cursor c = db.query("tbl_score", new String[] { "name", "score", "stage", "date","score_country" }, null, null, null, null, "score DESC", "10");
		// With an empty table getCount is 0, so the loop does not run and an empty list is shown.
		c.moveToFirst();//Cursorの先頭へ移動
		for (int i = 0; i < c.getCount(); i++){
			// Places are the row positions, 1 to at most 10, so equal scores still get different
			// places. Example: a top row with score 1500 and stage 4 becomes number 1, 1500pt,
			// Stage 4.
			rankingList.add(setRanking(String.valueOf(i+1), c.getString(DatabaseConstants.SCORE_SCORE)+SCORE_UNIT, c.getString(DatabaseConstants.SCORE_NAME), LEVEL_UNIT+c.getString(DatabaseConstants.SCORE_STAGE),c.getString(DatabaseConstants.SCORE_DATE),c.getString(DatabaseConstants.SCORE_COUNTRY)));
			c.moveToNext(); //次の行(データ)へ移動
		}
		// Cursor and helper are closed before the adapter is built, because every value has
		// already been copied into the beans as a String.
		c.close();
		dataHelper.close();
		// The adapter inflates rows with the application context, while getView fetches flag
		// drawables through the activity's getResources.
		ListAdapter adapter = new ListAdapter(getApplicationContext(), rankingList);
		if(listView != null) {
			listView.setAdapter(adapter);
		}
	}
	/**
	 * ListViewのデータ初期化
	 */
	public void dropView() {
		//実況的ListViewデータ挿入
		List<RankingBean> rankingList = new ArrayList<RankingBean>();
		// Replaces the adapter with one over an empty list, so the old rows disappear while a
		// server load is pending.
		ListView listView = (ListView) findViewById(R.id.listView);

		ListAdapter adapter = new ListAdapter(getApplicationContext(), rankingList);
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
		// Builds one row bean; country is passed through unchanged as the code that flagSellect
		// reads later.
		RankingBean ranking = new RankingBean();
		ranking.setNumber(number);
		ranking.setScore(score);
		ranking.setName(name);
		ranking.setLevel(level);
		//解析用フォーマット
		SimpleDateFormat parseSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//表示用フォーマット
		SimpleDateFormat viewSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Parsing and formatting use the same pattern, so a date that parses comes back in that
		// fixed form with zero-padded fields. A date that does not parse throws ParseException,
		// the empty catch skips setDate, and this method never sets the bean's date.
		try {
			//文字列→Dateに変換
			Date parseDate = parseSdf.parse(date);
			//Date→文字列に再変換
			date = viewSdf.format(parseDate);
			ranking.setDate(date);
		} catch (ParseException e) {
		}
		// Country is set even when the date could not be parsed.
		ranking.setCountryName(country);

		return ranking;
	}
	/**
	 * Records the period and reloads only for Domestic or World; in Private the change only
	 * updates radio and the local list stays as it is.
	 */
	public void dailyRadio(View view){
		radio = DAILY;
		switch (btn) {
		case DOMESTIC:
		case WORLD:
			populateRankingData("today");
			break;
		}
	}
	/**
	 * Same path as dailyRadio, with the period word weekly.
	 */
	public void weeklyRadio(View view){
		radio = WEEKLY;
		switch (btn) {
		case DOMESTIC:
		case WORLD:
			populateRankingData("weekly");
			break;
		}
	}
	/**
	 * Same path as dailyRadio, with the period word monthly.
	 */
	public void monthlyRadio(View view){
		radio = MONTHLY;
		switch (btn) {
		case DOMESTIC:
		case WORLD:
			populateRankingData("monthly");
			break;
		}
	}
	/**
	 * Same path as dailyRadio, with the period word all.
	 */
	public void allRadio(View view){
		radio = ALL;
		switch (btn) {
		case DOMESTIC:
		case WORLD:
			populateRankingData("all");
			break;
		}
	}
	/**
	 * Switches to the local top-ten list from the database, clears the place text and shows
	 * Private as the area.
	 */
	public void btnPrivate(View v){
		btn = PRIVATE;

		getPrivateRanking();

		TextView currentRank = (TextView)findViewById(R.id.textView_currentRank);
		currentRank.setText("");
		// country takes Global.country, which requestRanking fills from the device locale.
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
	/**
	 * Switches to the player's country. country comes from Global.country, so the server gets the
	 * code that requestRanking last took from the locale, and the checked radio button picks the
	 * period word.
	 */
	public void btnDomestic(View v){
		btn = DOMESTIC;
		country = Global.country;
		area.setText("Domestic");
		String interval="";
		//選択されているラジオボタンのIDを取得
		RadioButton rb = (RadioButton) findViewById(radioGroup_interval.getCheckedRadioButtonId());
		// Maps the checked button to the server's period word; an id that matches no case leaves
		// interval empty.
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
	 * Same path as btnDomestic, but with country_code world and the area label World.
	 */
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
		// Order matters: category must be stored before setWait starts the worker, because
		// requestRanking reads this field on that thread.
		this.category = category;
		//リストビューの情報を初期化
		dropView();
		//待機画面の表示
		setWait();
	}
	/**
	 * Each call shows a new spinner and starts a new worker on this Runnable; assigning thread
	 * marks that worker as the newest, and run checks for that.
	 */
	private void setWait() {
		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage("Loading...");
		waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		waitDialog.show();
		// Several workers can be alive at once, but only the one stored last in thread sends a
		// result.
		thread = new Thread(this);
		thread.start();
	}
	@Override
	public void run() {
		try {
			// The one-second pause lets taps in quick succession collapse into one request.
			// Example: if World and then Domestic are tapped within that second, the first worker
			// finds the second thread in the field and stops, so only the Domestic request is
			// sent.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		//後から始まった読み込みがあれば、そちらに任せる
		if (Thread.currentThread() != thread) {
			// An older worker stops here without calling the server. The newest one goes on to
			// call requestRanking on this thread and posts the result, which may be null, as
			// msg.obj with what 0.
			return;
		}
		//Threadの終了通知（ランキングデータはこのスレッドで取得する）
		handler.sendMessage(handler.obtainMessage(0, requestRanking()));

	}
	/**
	 * The handler is created together with the activity, so it is bound to the UI thread's looper
	 * and handleMessage runs there, where loadAction can safely touch views.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			//画面を閉じた後は何もしない
			if (isFinishing()) {
				return;
			}
			//ランキングデータの表示
			loadAction((String) msg.obj);
			// Dismissed only after loadAction has run, so the spinner stays up while the list is
			// rebuilt; this line is still reached after a failure because loadAction catches its
			// own exceptions.
			waitDialog.dismiss();
			waitDialog=null;
		}
	};
	/**
	 * ランキングデータ取得（ユーザネーム設定時のみ）、UIスレッドの外で呼ぶ
	 * @return サーバの応答、取得しなかったときは null
	 */
	private String requestRanking() {
		// Returns null without making any request when no user name is set.
		if(Global.name.length() != 0){
			// Updates Global.country from the locale's country code, for example JP for a Japanese
			// locale; btnDomestic and btnPrivate read that value later.
			Global.country = getResources().getConfiguration().locale.getCountry();
			//電話情報を取得する
			TelephonyManager tel = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
			// The service address is Global.server plus a fixed path; webGet is called with an
			// empty path and the four parameters below.
			RestWebServiceClient client = new RestWebServiceClient(Global.server + "/moebreak6web/get_ranking.rs");
			Map<String,String> params = new HashMap<String,String>();
			params.put("category", category);
			params.put("country_code", country);
			params.put("user_name", Global.name);
			params.put("device_id", tel.getDeviceId());
			//ランキングデータを取得
			return client.webGet("", params);
		}
		return null;
	}
	/**
	 * ランキングデータ表示処理（ユーザネーム設定時のみ）
	 * @param response requestRanking() で取得したサーバの応答
	 */
	private void loadAction(String response) {
		// Expects a JSON object with an int self_rank and an array list_rank whose items map onto
		// UserPointDto through Gson. Any exception while parsing or binding ends in the Connection
		// Failure dialog, and the list stays empty because dropView cleared it before the load.
		if(Global.name.length() != 0){
			try {
				//JSON形式のデータを配列上に変換
				JSONTokener parse = new JSONTokener(response);
				JSONObject json = (JSONObject) parse.nextValue();
				//自身の順位を取得
				int rank = json.getInt("self_rank");
				JSONArray dtoList = json.getJSONArray("list_rank");
				List<UserPointDto> userPointList = new ArrayList<UserPointDto>();
				for (int i = 0; i < dtoList.length(); i++){
					JSONObject data = dtoList.getJSONObject(i);
					// Each item is turned back into a JSON string and read with a new Gson
					// instance.
					userPointList.add(new Gson().fromJson(data.toString(),UserPointDto.class));
				}
				// The place text is cleared before it is set, so no value from an earlier load
				// remains.
				TextView currentRank = (TextView)findViewById(R.id.textView_currentRank);
				currentRank.setText("");
				// Suffix rule: 1st, 2nd and 3rd follow the last digit, except in the teens, and
				// everything else gets th. Example: 21 gives 21st, 3 gives 3rd, 11 gives 11th, and
				// 112 gives 112th because 112 % 100 is 12.
				if(rank != -1){
					//順位の設定
					currentRank.setText(rank+"th");
					if(rank % 10 == 1 && rank % 100 != 11) currentRank.setText(rank+"st");
					if(rank % 10 == 2 && rank % 100 != 12) currentRank.setText(rank+"nd");
					if(rank % 10 == 3 && rank % 100 != 13) currentRank.setText(rank+"rd");
				}
				// -1 marks the player as outside the ranking, so the place text stays empty.
				if(rank == -1){
					//ランク外は空白設定
					currentRank.setText("");
				}
				List<RankingBean> rankingList = new ArrayList<RankingBean>();
				ListView listView = null;
				// Both server scopes use the same list view. For PRIVATE, listView stays null, the
				// adapter below is never set, and the local list is left as it is.
				switch(btn){
				case DOMESTIC:
					listView = (ListView) findViewById(R.id.listView);
					break;
				case WORLD:
					listView = (ListView) findViewById(R.id.listView);
					break;
					}
				int number = 0;
				// Places count from 1 in the order the server sent the entries, and the level is
				// empty for server rows. The point value is cast to int before pt is appended, so
				// any fraction is dropped: 1234.9 shows as 1234pt.
				for(UserPointDto dto : userPointList) {
					number++;
					//BeanにListViewの1箇所の情報を追加
					rankingList.add(setRanking(String.valueOf(number), (String.valueOf((int)dto.getUserPoint()) + SCORE_UNIT), dto.getUserName(),"", dto.getInsertTime(),dto.getCountryCode()));
				}
				//実況的ListViewデータ挿入
				ListAdapter adapter = new ListAdapter(getApplicationContext(), rankingList);
				if(listView != null) {
					listView.setAdapter(adapter);
				}
			} catch (Exception e) {
				showDialog("Failure", "Connection Failure!");
			}
		}
	}
	/**
	 * Plain alert whose OK button only closes it.
	 */
	public void showDialog(String strTitle,String strMessage){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(strTitle);
		ad.setMessage(strMessage);
		ad.setPositiveButton("OK",null);
		ad.show();
	}
	/**
	 * finish only schedules closing, so the assignment to Global.scene after it still runs.
	 */
	public void btnTitle(View v) {
		finish();
		Global.scene = 1;
	}
	/**
	 * Logs the click to the tracker, then opens MoreActivity on top of this one, which stays on
	 * the back stack.
	 */
	public void btnMore(View v) {
		Global.tracker.trackEvent("Rank", "Click", "Rank_More", 1);
		Intent intent = new Intent(this, MoreActivity.class);
		startActivity(intent);
	}
	/**
	 * On Back key down, sets Global.scene to 1, the same value btnTitle sets, and still passes
	 * every event to super so the default Back handling closes the screen.
	 */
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
