/*
 * Reads the background color and transparency settings from default shared preferences into public
 * red, green, blue and transmittance fields when constructed. Both settings are stored as strings;
 * keybackground 5 selects the custom color saved under keycustombackground, other values pick a
 * fixed color, and keytransmittance maps to an alpha value.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

// 設定色彩類別
public final class ThemeSettings {
	
	public int blue;
	public int green;
	private SharedPreferences preferences;
	public int red;
	public int transmittance;
	
	public ThemeSettings(Context context) // 建構式
	{
	  this.preferences = PreferenceManager.getDefaultSharedPreferences(context); // 保存資料設定訊息
	  String keyBackground = this.preferences.getString("keybackground", "0");
	  
	  String keyTransmittance = this.preferences.getString("keytransmittance", "3");
	  
	  // Values outside 0 to 4 match no case and leave the channels at 0; a non-numeric string
	  // makes parseInt throw.
	  if (!"5".equals(keyBackground)) { // 預設顏色
	    	  switch (Integer.parseInt(keyBackground)) { // 更新顏色
	        case 0:
	    	  this.red = 0; // 黑色
	    	  this.green = 0;
	    	  this.blue = 0;
	          break;
	        case 1:
	          this.red = 200; // 紫色
	          this.green = 0;
	          this.blue = 200;
	          break;
	        case 2:
	          this.red = 180; // 紅色
	          this.green = 0;
	          this.blue = 0;
	          break;
	        case 3:
	          this.red = 0; // 綠色
	          this.green = 80;
	          this.blue = 0;
	          break;
	        case 4:
	          this.red = 0; // 藍色
	          this.green = 0;
	          this.blue = 100;
	        default:
	        }
	      } else {
	         // Color.red, green and blue unpack the stored int, e.g. 0xFF336699 gives 0x33, 0x66
	         // and 0x99.
	         int intValue = this.preferences.getInt("keycustombackground", 0); // 自訂顏色
	        this.red = Color.red(intValue);
	        this.green = Color.green(intValue);
	        this.blue = Color.blue(intValue);
	     }
	   // Each step lowers the value by 51, from 255 at 0 to 0 at 5; the default 3 gives 102.
	   switch (Integer.parseInt(keyTransmittance)) { // 更新透明度
	     case 0:
	        this.transmittance = 255;
	        break;
	     case 1:
	        this.transmittance = 204;
	        break;
	     case 2:
	        this.transmittance = 153;
	        break;
	     case 3:
	        this.transmittance = 102;
	        break;
	     case 4:
	        this.transmittance = 51;
	        break;
	     case 5:
	        this.transmittance = 0;
	     default:
	     }
	   Integer.parseInt(keyTransmittance);
		}
	}
