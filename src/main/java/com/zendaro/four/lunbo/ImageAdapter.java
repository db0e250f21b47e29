/*
 * Feeds an endlessly repeating image carousel. It reports Integer.MAX_VALUE items and folds every
 * position back onto its lists with a modulo, so the images cycle without end. On each bind the
 * picture at ids[position % ids.size()] is shown through ImgShow when its extension is bmp, jpg or
 * png, and a default drawable otherwise. Tapping the view opens NewsInfoAty with the matching url
 * and newsid.
 */
package com.zendaro.four.lunbo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.NewsInfoAty;
import com.zendaro.util.ImgShow;
import com.zendaro.util.Util;
import com.nordevan.sdk.util.FileCache;

import java.util.List;

public class ImageAdapter extends BaseAdapter
{
    private Context mContext;
    AQuery aQuery;
    private LayoutInflater mInflater;
    private List<String> ids;
    private List<String> url;
    private List<String> newtitle;
    private List<String> newsid;
    private String title = "";

    public ImageAdapter(Context c)
    {
        mContext = c;
        aQuery = new AQuery(c);
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ImageAdapter(Context c, List<String> ids, List<String> url, List<String> newtitle,List<String> newsid)
    {
        this(c);
        this.ids = ids;
        this.url = url;
        this.newtitle = newtitle;
        this.newsid = newsid;
    }
    
    public ImageAdapter(Context c, List<String> ids, List<String> url, List<String> newtitle,List<String> newsid,String title)
    {
        this(c,ids,url,newtitle,newsid);
        this.title = title;
    }

    @Override
    public int getCount()
    {
        // With three images, position 7 shows image 7 % 3 = 1, position 8 shows image 2, and
        // position 9 wraps back to image 0.
        return Integer.MAX_VALUE;// 循环轮播
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.lunboadpter, null);
        }
        // With no images the view is returned as inflated and gets no click handler, which also
        // keeps the modulo below from dividing by zero.
        if (ids.size() != 0)
        {
            String imgPath = ids.get(position % ids.size());
            // An empty path, or one whose extension comes back empty, skips the image update, so a
            // recycled view keeps the picture it last showed.
            if (!TextUtils.isEmpty(imgPath))
            {
                String str = FileCache.getExtension(imgPath);// 文件类型
                if (!TextUtils.isEmpty(str))
                {
                    // The match is exact and case-sensitive: jpg loads the image, while gif or JPG
                    // falls to the default picture.
                    if (str.equals("bmp") || str.equals("jpg")
                            || str.equals("png"))
                    {
                        String url = Util.UrlClsid(imgPath);
                        System.out.println(url);
                        ImgShow.display(
                                ((ImageView) convertView
                                        .findViewById(R.id.imgView)), url);
                    }
                    else
                    {
                        ((ImageView) convertView.findViewById(R.id.imgView))
                                .setImageResource(R.drawable.yjwk_default_img);// 默认图片
                    }
                }
            }
            // The listener is replaced on every bind, so a recycled view opens the item at its
            // current position rather than the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent i = new Intent(mContext, NewsInfoAty.class);
                    Bundle b = new Bundle();
                    // url and newsid use the same modulo but with their own sizes, so they line up
                    // with the shown image only when all three lists have the same length.
                    b.putString("image_url",
                            url.get(position % url.size()).toString());
                    b.putString("newsid",
                            newsid.get(position % newsid.size()).toString());
                    b.putString("title", "新闻资讯");
                    i.putExtras(b);
                    mContext.startActivity(i);
                }
            });
        }
        return convertView;
    }
}
