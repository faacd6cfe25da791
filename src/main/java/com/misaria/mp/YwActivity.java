/*
 * Runs an order-entry screen against a web service. On creation it empties the local product
 * table, refills it from the "Cpqd" feed, and loads customer names for the spinner from "Ywbl",
 * keyed by the "khmc" intent extra. The start button fetches one customer's name, balance and
 * payment mode into text views and enables ordering. The add button opens a product dialog backed
 * by the local table; it appends rows to the shared data list and subtracts their cost from the
 * shown balance into the jy view. The order button packs the rows into one string, sends it with
 * query, and clears the order state when the reply is "1".
 */
package com.misaria.mp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.misaria.provider.DBsql;
import com.misaria.util.HttpUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class YwActivity extends Activity
{    
	private SimpleAdapter sa;
	private Button startBtn,orderBtn,addBtn;
	/**
	 * Order rows shown by the adapter sa and read by orderListener; each row is a map with id,
	 * name, num and price keys.
	 */
	private List data=new ArrayList();
	/**
	 * Points at the most recently added row; orderListener clears it after a successful order.
	 */
	private Map map;
	/**
	 * xxdm holds the khmc extra set in setTableAdapter and is sent as yw; khh takes the customer
	 * name from khview when ordering.
	 */
	private String xxdm,khh="",orderId;
	private ArrayAdapter<String> adapter;
	private TextView jkfsview;
	private EditText personNumEt;
	private String[] khname;
	private String[] khye;
	private String[] khbm;
	private TextView khview,yeview;
	private String jkfs;
	private Spinner spKhname;
	/**
	 * Keys are paired index by index with the view ids in to, which setMenusAdapter and addMeal
	 * fill in.
	 */
	private String[] from={"id","name","num","price","remark"};
	private int[] to=new int[5];
	private ListView lv;
	private Spinner city=null;
	/**
	 * Running cost, num*price summed over rows added since the last successful order; it is
	 * subtracted from the balance shown in yeview.
	 */
	private Double jyje = 0.0;
	private List<String> list = new ArrayList<String>();
	/**
	 * Built by orderListener as "name;num;" per row, so rows A×2 and B×1 give "A;2;B;1;"; it is
	 * reset after every submit.
	 */
	private String XXCD="";
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yw);
		// Must come first because Updata and setTableAdapter below fetch over HTTP synchronously
		// on this thread.
		HttpUtil.permitNetwork();
		//erase old data
    	DBsql dbase=new DBsql(getApplicationContext());
    	// Empties the product table so that the inserts done by Updata(…, 0) do not add to rows
    	// left from an earlier launch.
    	dbase.del();
    	dbase.close();
		
		Updata("Cpqd", 0);
		
		// The spinner must be bound before setTableAdapter, because SPUp sets its adapter.
		spKhname=(Spinner) findViewById(R.id.spKhname);
		setTableAdapter();
		
		startBtn=(Button) findViewById(R.id.startButton02);
		startBtn.setOnClickListener(startListener);
		
		addBtn=(Button) findViewById(R.id.addMealButton01);
		addBtn.setOnClickListener(addListener);
		
		orderBtn=(Button) findViewById(R.id.orderButton02);
		orderBtn.setOnClickListener(orderListener);
		
		lv=(ListView) findViewById(R.id.orderDetailListView01);
		setMenusAdapter();
		
	}
	
	
	
	private View.OnClickListener startListener=new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			// The name is URL-encoded into the Khyz query; mode 1 writes the returned kh, ye and
			// jkfs into the views.
			String c=getIntent().getStringExtra("khmc").toString();
			String xxdm1="Khyz?dm="+Uri.encode(c);
			
			//webservice拿到客户信息
			Updata(xxdm1,1);
			// Enabling this button is what unlocks addMeal, which refuses to open its dialog while
			// the button is disabled.
			orderBtn.setEnabled(true);
		}
		
	};
	
	
	private View.OnClickListener addListener=new View.OnClickListener()
	{

		@Override
		public void onClick(View v) 
		{
			addMeal();
		}
		
	};
	
	
	
	private View.OnClickListener orderListener=new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
				orderBtn=(Button)findViewById(R.id.orderButton02);
				// Disabled before sending so a second tap cannot submit again; only the failure
				// branch turns it back on.
				orderBtn.setEnabled(false);
				TextView jy=(TextView) findViewById(R.id.jy);
				String pdjy=jy.getText().toString();
				TextView jkfs1=(TextView) findViewById(R.id.jkfs);
				String jkfs =jkfs1.getText().toString();
				
				Double pdjyy=Double.parseDouble(pdjy);
				// Submits when the remaining balance is positive or the payment mode is not
				// "先款后货". For example, balance 100 with items worth 120 leaves jy at -20, which is
				// refused only under that mode.
				if(pdjyy>0||!jkfs.equals("先款后货"))
				{
				
				for (int i = 0; i < data.size(); i++) 
				{
					// With an empty data list this loop never runs, so khh keeps its previous
					// value.
					String  kh= khview.getText().toString();
					
					Map info = (Map) data.get(i);  //拿到其中一条数据；
					String cp = (String) info.get("name");
					String sl = (String) info.get("num");
					XXCD=XXCD.concat(cp+";"+sl).concat(";");
					khh=kh;
					
				}
				
				// The fourth argument has no effect: query always sends sl=0.
				String orderDetail = query(xxdm,khh,XXCD,"0");
				// Only a reply equal to "1" counts as success; null or any other text goes to the
				// failure branch and is shown in the message.
				if(orderDetail!=null&&orderDetail.equals("1"))
				{
					showDialog("本次订货成功:"+XXCD);
					lv.setAdapter(null);
					data.clear();
					map.clear();
					XXCD="";
					jyje=0.0;
					// Rebinds a fresh adapter to the now-empty data list, so the list view shows
					// no rows.
					lv=(ListView) findViewById(R.id.orderDetailListView01);
					setMenusAdapter();
					
				}
				else {
					showDialog("本次订货失败,请点击下单按钮重新下单！"+orderDetail);
					orderBtn=(Button)findViewById(R.id.orderButton02);
					orderBtn.setEnabled(true);
					XXCD="";
				}
				
				
				}
				else {
					showDialog("对不起，不能欠款报量！");
				}
				
			
		}
	};
	
	
	
	private void setMenusAdapter()
	{
		
		// SimpleAdapter binds from[i] to to[i] in each row of R.layout.listview.
		to[0]=R.id.id_ListView;
		to[1]=R.id.name_ListView;
		to[2]=R.id.num_ListView;
		to[3]=R.id.price_ListView;
		to[4]=R.id.remark_ListView;
		
		sa=new SimpleAdapter(YwActivity.this,data,R.layout.listview,from,to);
		lv.setAdapter(sa);
	}
	
	private void setTableAdapter()
	{
		String c=getIntent().getStringExtra("khmc").toString();
		// Stored for later use as the yw parameter of the order request.
		xxdm=c;
		String xxdm1="Ywbl?dm="+Uri.encode(c);
		SPUp(xxdm1);
	}
 
	private void addMeal()
	{
		// The chosen spinner customer is copied into khview before the check, so it becomes the
		// customer sent with the order.
		String str=spKhname.getSelectedItem().toString();
			
		khview=(TextView) findViewById(R.id.khview);
		khview.setText(str);
	    
	    // The order button's enabled state serves as the "customer verified" flag.
	    if(!orderBtn.isEnabled())
	    {
	    	Toast.makeText(YwActivity.this,"请先验证，才能订货。",Toast.LENGTH_LONG).show();
	    	
	    }
	    
		else
		{
			
		final View v=LayoutInflater.from(this).inflate(R.layout.order_detail, null);
		
		final Spinner menuSpinner=(Spinner) v.findViewById(R.id.menuSpinner);
		final EditText num=(EditText) v.findViewById(R.id.numEditText);
		final DBsql helpter= new DBsql(this);
		final Cursor d = helpter.query();
		final SimpleCursorAdapter adapter =new  SimpleCursorAdapter(this,R.layout.spinner_lo, d,new  String [] {"bh","cp","dj"}, new int []{R.id.id_TextView01,R.id.price_TextView02,R.id.name_TextView03});
		menuSpinner.setAdapter(adapter);
		
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("请选择产品：")
			    .setView(v)
			         
			       .setPositiveButton("确定", new DialogInterface.OnClickListener() 
			       {
			           @Override
			           public void onClick(DialogInterface dialog, int id) 
			           {
			        	    // mark the dialog as not showing so dismiss() leaves it open
			        	    try {
			        	        // Setting Dialog's mShowing to false makes this dismiss, and the
			        	        // automatic one after the click, leave the dialog open, so several
			        	        // products can be added in one session.
			        	        Field field = dialog.getClass().getSuperclass().getDeclaredField(
			        	                "mShowing");
			        	        field.setAccessible(true);
			        	        field.set(dialog, false);
			        	        dialog.dismiss();
			        	    } catch (Exception e) {
			        	    }
			           		
			                //用户点击确认按钮后，取出View里的EditText的内容
			        	   EditText num_et = (EditText) v.findViewById(R.id.numEditText);
			        	   String numStr = num_et.getText().toString().trim();
			        	   // An empty quantity only shows a toast; the dialog stays open and no
			        	   // row is added.
			        	   if (numStr.isEmpty()) 
			        	   {
			        	       Toast.makeText(YwActivity.this, "请输入数量", Toast.LENGTH_LONG).show(); 
			        	   } 
			        	   else 
			        	   {
			
			               
				               LinearLayout v1 = (LinearLayout) menuSpinner.getSelectedView();
				               TextView id_tv = (TextView) v1.findViewById(R.id.id_TextView01);
				               TextView name_tv = (TextView) v1.findViewById(R.id.price_TextView02);
				               TextView price_tv = (TextView) v1.findViewById(R.id.name_TextView03);
				               
				               TextView ye = (TextView) findViewById(R.id.yeview);
				               TextView jy = (TextView) findViewById(R.id.jy);
				               
				               final String idStr = id_tv.getText().toString();
				               final String nameStr = name_tv.getText().toString();
				               final String priceStr = price_tv.getText().toString();
				               final String Ye= ye.getText().toString();
				               
				               Integer num = Integer.parseInt(numStr);
				               Double price = Double.parseDouble(priceStr);
				               Double yes = Double.parseDouble(Ye);
				               // Example: balance 500, then adding 3 at 12.5 gives i=37.5,
				               // jyje=37.5 and jy=462.5; next adding 2 at 10 makes jyje 57.5 and
				               // jy 442.5.
				               Double i = num*price;
				               
				               jyje = jyje + i;
				               
				               Double jeye=yes-jyje;
				       
				               
				               // Rounds the double difference half-up to two decimals for display.
				               BigDecimal p1 = new BigDecimal(jeye);
				               Double fe = p1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();   
				               
				               jy.setText(fe.toString());
				            	   
							   map=new HashMap();
					               map.put("id",idStr);
					               map.put("name",nameStr);
					               map.put("num",numStr);
					               map.put("price",priceStr);
		               
					               data.add(map);
					               ((SimpleAdapter)lv.getAdapter()).notifyDataSetChanged();
					               lv.setVisibility(View.VISIBLE);
					               to[0]=R.id.id_ListView;
					               to[1]=R.id.name_ListView;
					               to[2]=R.id.num_ListView;
					               to[3]=R.id.price_ListView;
					               // Rebuilds the adapter on the same data list so the new row
					               // appears.
					               sa=new SimpleAdapter(YwActivity.this,data,R.layout.listview,from,to);
					               lv.setAdapter(sa);
					               Toast.makeText(YwActivity.this,nameStr+" "+numStr+"份",Toast.LENGTH_LONG).show();
					               
					               num_et.setText("");
			        	   }
			               
			               
			               
				      }
			      })
			      .setNegativeButton("取消", new DialogInterface.OnClickListener() 
			      {
			           @Override
			           public void onClick(DialogInterface dialog, int which)
			           {
			        		
			        	    // restore the showing flag so dismiss() really closes the dialog
			        	    try {
			        	        // Restores mShowing to true so this dismiss really closes the
			        	        // dialog and fires the dismiss listener.
			        	        Field field = dialog.getClass().getSuperclass().getDeclaredField(
			        	                "mShowing");
			        	        field.setAccessible(true);
			        	        field.set(dialog, true);
			        	        dialog.dismiss();
			        	    } catch (Exception e) {
			        	    }
			           }
			    });
		
		AlertDialog alert= builder.create();
		alert.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// The cursor and database helper stay open while the dialog is up and are released
				// only on a real dismiss.
				d.close();
				helpter.close();
			}
		});
		alert.show();
		}
	}
	 
	/**
	 * lx picks the handling: 0 inserts each product row into the local table, 1 writes customer
	 * info into the views, and other values only parse.
	 */
	private void Updata(String s,int lx)
	{
		ContentValues values= new ContentValues();
		String result;
		String kh1;
		String ye	;
		String jkfs; 
		DBsql h = new DBsql(getApplicationContext());
		try
    	{
    		result=getContent(HttpUtil.getBaseUrl()+s);
    		
    		JSONArray js=new JSONArray(result);
    		for (int i=0;i<js.length();i++ )
    		{
    			 JSONObject jsd=js.getJSONObject(i);
    			 String cp,dj,bh;
    			 //Json 返回产品
    			 switch (lx) {
				case 0:
					cp = jsd.get("cp").toString();
					dj=jsd.get("dj").toString();
					bh=jsd.get("bh").toString();
					//插入表 返回产品和单价
					values.put("cp", cp);
					values.put("dj",dj);
					values.put("bh", bh);
					h.insert(values);
					break;
				case 1:
					kh1=jsd.get("kh").toString();
					ye	=jsd.get("ye").toString();
					jkfs=jsd.get("jkfs").toString();
					
				    khview=(TextView) findViewById(R.id.khview);
				    khview.setText(kh1);
				    yeview=(TextView) findViewById(R.id.yeview);
				    yeview.setText(ye);
				    jkfsview=(TextView) findViewById(R.id.jkfs);
				    jkfsview.setText(jkfs);
					break;
				default:
					break;
				}
    		}
    		// Any exception from the network, the JSON parse or a missing key skips to the failure
    		// toast; rows inserted before the failure remain.
    		Toast.makeText(this, "数据更新成功", Toast.LENGTH_LONG).show();
    	}
    	catch (Exception e) 
    	{
    		Toast.makeText(this, "数据更新失败！", Toast.LENGTH_LONG).show();
    	}		
		// Reached on both paths because the catch swallows the exception.
		h.close();
	}
	
	
	private String getContent(String path) throws Exception 
	{
		StringBuilder sb = new StringBuilder();
		HttpClient httpClient = new DefaultHttpClient();
		
		HttpParams httpParameters = httpClient.getParams(); 
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 3000; 
		// Connects within 3 s, then allows 5 s per socket read.
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection); 
		// Set the default socket timeout (SO_TIMEOUT) 
		// in milliseconds which is the timeout for waiting for data. 
		int timeoutSocket = 5000; 
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		
		try
		{
			HttpResponse responce = httpClient.execute(new HttpGet(path));
			HttpEntity entity = responce.getEntity();
			if (null != entity) 
			{
				
				BufferedReader buf = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"), 8192);
				String line = "";
				while (null != (line = buf.readLine())) 
				{
					// Lines are rejoined with "\n"; a missing entity returns "", which makes the
					// callers' JSONArray parse throw.
					sb.append(line + "\n");
				}
				buf.close();
			}
		}
		finally
		{
			//关闭连接，读取出错时也关闭
			httpClient.getConnectionManager().shutdown();
		}
		return sb.toString();
	}
	
	
	
	private void showDialog(String mess)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(YwActivity.this);
		// Not cancelable, so the user must press the button, which only closes the dialog.
		builder.setMessage(mess).setCancelable(false).setPositiveButton("确定",new DialogInterface.OnClickListener()
		{
			@Override	
			public void onClick(DialogInterface dialog, int id) 
			{
			}
			
		});
		AlertDialog alert=builder.create();
		alert.show();
		
	}

	private String query(final String yw,final String kh,final String cp,final String sl)
    {
    	String url = null;
		try {
			// Each value is UTF-8 URL-encoded; the sl parameter is the literal "0".
			String queryString = "yw=" + URLEncoder.encode( yw, "UTF-8")+"&kh="+URLEncoder.encode(kh,"UTF-8")+"&cp="+URLEncoder.encode(cp,"UTF-8")+"&sl="+"0";
			url = HttpUtil.getBaseUrl() + "ywAppSc?" + queryString;
			
		} catch (UnsupportedEncodingException e) {
			// On this path url stays null and is passed on as is.
			e.printStackTrace();
		}
		return HttpUtil.queryStringForPost(url);
    }
	
	
	
	/**
	 * Returns true for null, "" or text made only of spaces, tabs, CR and LF; " \t" gives true and
	 * " a" gives false. Other whitespace counts as content.
	 */
	public static boolean isEmpty(String input) {  
		      
		        if (input == null || "".equals(input))  
		            return true;  
		      
		        for (int i = 0; i < input.length(); i++) {  
		            char c = input.charAt(i);  
		            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {  
		                return false;  
		            }  
		        }  
		        return true;  
		    }  
		

	
	
	private void SPUp(String s)
	{
		
		String result;
		
		 try
    	{
    		// The first pass appends names to the list field, which is never cleared, so repeated
    		// calls accumulate. The second pass fills three parallel arrays sized to the reply.
    		result=getContent(HttpUtil.getBaseUrl()+s);
    		JSONArray js=new JSONArray(result);
    		for (int i=0;i<js.length();i++ )
    		{
    			 JSONObject jsd=js.getJSONObject(i);
    			 String khname=jsd.get("Khname").toString();
    			 list.add(khname);
    		}
    		khname=new String[js.length()];
    		khye=new String[js.length()];
    		khbm=new String[js.length()];
    		for (int i=0;i<js.length();i++ )
    		{
    			 JSONObject jsd=js.getJSONObject(i);
    			 khname[i]=jsd.get("Khname").toString();
    			 khye[i]=jsd.get("Khye").toString();
    			 khbm[i]=jsd.get("Khbm").toString();
    		}
    	}
    	catch (Exception e) 
    	{
    		Toast.makeText(this, "数据更新失败！", Toast.LENGTH_LONG).show();
    	}
    		 //SpinnerView
    	    spKhname.setPrompt("请选择客户：");
    	    adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,list);
    	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	    spKhname.setAdapter(adapter);
			
	}
}
