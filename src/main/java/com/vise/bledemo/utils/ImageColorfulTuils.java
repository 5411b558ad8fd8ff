/*
 * Recolours an image file into a narrow colour band scaled by the red channel. setImageColorful
 * reads all pixels through Image and then makes two passes: the first records the largest and
 * smallest red value over non-zero pixels in hightcolor and lowcolor, and the second maps each
 * non-zero pixel's channels by their distance from hightcolor. Zero pixels are copied unchanged.
 * hightcolor and lowcolor are instance fields that are never reset, so reusing one instance lets
 * extremes from earlier images affect later ones.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

public class ImageColorfulTuils {
	int len;
	int red ;
	int greed ;
	int blue ;
	int apla; 
	int pix;
	int hightcolor =0;
	/**
	 * lowcolor starts above any channel value, so the first red value seen replaces it.
	 */
	int lowcolor =256;
	private Image image;
	private int hight_low_value =0;

	 public Bitmap setImageColorful(Context context, String filepath) {
		 try {
			Log.e("knet", "@@@@@@@");
			  this.image=new Image(context,filepath,(float)1.0,(float)1.0);
				
				len=this.image.getWidth()*this.image.getHeight();
				
				int piexa[]=new int[len];
				int tmppiexa[]=new int[len];
				image.getPixel(piexa, 0, 0);
				
				
				for(int i=0;i<image.getHeight();i++)
				{
					for(int j=0;j<image.getWidth();j++)
					{
						// Only a pixel whose whole int is exactly 0 is skipped; it counts toward
						// neither extreme.
						if(piexa[(i*image.getWidth()+j)]==0)
						{
							tmppiexa[(i*image.getWidth()+j)]=piexa[(i*image.getWidth()+j)];
							
				
							
						}else
						{
							 red = (piexa[(i*image.getWidth()+j)]&0x00ff0000)>>16;
					    	 greed = (piexa[(i*image.getWidth()+j)]&0x0000ff00)>>8;
					    	 blue = (piexa[(i*image.getWidth()+j)]&0x000000ff); 
					    	 this.setHightcolor(red);
					    	 this.setlowcolor(red);
					    	pix=(red<<16)|(greed)<<8|(blue);
							   
							tmppiexa[(i*image.getWidth()+j)]=pix;
							 
							
						}
						
					}	
				}
				
				hight_low_value=hightcolor-lowcolor;
				for(int i=0;i<image.getHeight();i++)
				{
					for(int j=0;j<image.getWidth();j++)
					{
						if(piexa[(i*image.getWidth()+j)]==0)
						{
							tmppiexa[(i*image.getWidth()+j)]=piexa[(i*image.getWidth()+j)];
							
					
							
						}else
						{
							 red = (piexa[(i*image.getWidth()+j)]&0x00ff0000)>>16;
					    	 greed = (piexa[(i*image.getWidth()+j)]&0x0000ff00)>>8;
					    	 blue = (piexa[(i*image.getWidth()+j)]&0x000000ff);
					    	// An image whose red values are all equal gives a range of 0; 1 avoids
					    	// division by zero.
					    	if(hight_low_value==0)hight_low_value=1;
					    	// With hightcolor 200 and lowcolor 100 (range 100), pixel (150,120,90)
					    	// maps to red 248+5*50/100=250, green 199+29*80/100=222 and blue
					    	// 163+58*110/100=226, using integer division. Red stays in 248..253
					    	// because it lies between the extremes, but green and blue can exceed
					    	// hightcolor and go negative, hence their clamp.
					    	red=248+(5*(hightcolor-red)/hight_low_value);
					    	greed=Math.max(0,Math.min(255,199+(29*(hightcolor-greed)/hight_low_value)));
					    	blue=Math.max(0,Math.min(255,163+(58*(hightcolor-blue)/hight_low_value)));
					    	pix=(red<<16)|(greed<<8)|(blue);
							   
							tmppiexa[(i*image.getWidth()+j)]=pix;
							
						}
						
					}	
				}
				
				return image.CreateImage(tmppiexa, image.getWidth(),image.getHeight());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("ktag", "e:"+e.toString());
		}
		return null;

		 
	 }
	 public void setHightcolor(int value)
		{
			if(value>hightcolor)hightcolor=value;
		}
	 public void setlowcolor(int value)
		{
			if(value<=lowcolor)lowcolor=value;
		}
}
