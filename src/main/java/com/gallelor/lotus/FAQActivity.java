/*
 * Shows a fixed list of questions and answers, rendered from a built-in HTML string into one
 * TextView, with a back image that closes the screen.
 */
package com.gallelor.lotus;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelor.lotus.base.BaseActivity;

public class FAQActivity extends BaseActivity {

    /**
     * Filled once in loadData; bound and later cleared by FAQActivity_ViewBinding.
     */
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Html.fromHtml treats the \n characters as whitespace and collapses them, so all visible line
     * breaks come from the <br/> tags, and <b> sets each question in bold. The entries are
     * numbered by hand inside the text, so adding or reordering entries means editing the numbers
     * too.
     */
    private String htmlContent =
            "\n        <b>1. What is Netflix Premium</b>\n" +
                    "<br/>\n" +
                    "Answer: Netflix Premium is an application allow you to watch movies and tv shows online. Netflix Premium does not host any movie/tv shows.\n" +
                    "Netflix Premium works best on Android device, include Amazon Fire TV, Fire Stick, Samsung phones and tablet, Huawei, LG, Sony, etc.\n\n" +
                    "<br/><br/>\n\n" +
                    "<b>2.Got no link?</b>\n" +
                    "<br/>\n" +
                    "Answer: First, please exit app and re-open then try to get link again. If still no link available, you should use VPN app to change your IP<br/><br/>\n" +
                    "<b>3. What’s Real-Debrid account?</b>\n" +
                    "<br/>\n" +
                    "Answer: Real-Debrid account to activate Real-Debrid - which is is an unrestricted downloader that allows you to download files instantly and at the best of your Internet speed. Moreover, Real-Debrid allows us to find a larger number of reliable sources and increases their streaming experience.<br/><br/>\n\n" +
                    "<b>4. What’s Trakt account and what I can do with this?</b>\n" +
                    "<br/>\n" +
                    "Answer: The Trakt account is used to login to Trakt.TV. Trakt.TV is a service that keeps track of the movies and TV shows you watch, connecting you with recommendations based on your history and aiding you in discovering content highly-rated by the community\n" +
                    "<br/><br/>\n" +
                    "<b>5. Can not cast on TV?</b>\n" +
                    "<br/>\n" +
                    "Answer: If other devices (e.g. phones, tablets) can't cast successfully, then it's likely an issue with your router or network. Try rebooting your Wi-Fi router by unplugging and plugging the power source. Make sure that your Chromecast device and other devices are connected to the same network.\n" +
                    "Note: Sometime the link not allow to cast.\n" +
                    "<br/><br/>\n" +
                    "<b>6. Can I install it on my LG or Samsung devices?</b>\n" +
                    "<br/>\n" +
                    "Answer:\n" +
                    "- App only supports devices using Android Operating System. (Device using WEB OS or TIZEN OS can not install it.)\n" +
                    "<br/><br/>\n" +
                    "<b>7. “Download subtitle fail.” How can I fix that.</b>\n" +
                    "<br/>\n" +
                    "Answer:\n" +
                    "If you got download subtitle failed from opensubtitle, please register an opensubtitles.org account. It's totally free.\n" +
                    "After that, go to setting of Netflix Premium and login with your account. Then you can download subtitle from opensubtitles.\n" +
                    "<br/><br/>\n" +
                    "<b>8. Download failed or slow?</b>\n" +
                    "<br/>\n" +
                    "Answer: We’re highly recommend using Advanced Download Manager for the best performance.\n" +
                    "<br/><br/>\n" +
                    "<b>9. Live TV not working.</b>\n" +
                    "<br/>\n" +
                    "Answer: Some channel may not work normally. We’ll update it asap.\n" +
                    "<br/><br/>\n" +
                    "<b>10. Can i delete my watchlist, recent, search history?</b>\n" +
                    "<br/>\n" +
                    "Yes, you can.";

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // Runs once, after initView. The text is built from the constant above and never changes.
        tvContent.setText(Html.fromHtml(htmlContent));
    }

    /**
     * Bound to the imgBack view by FAQActivity_ViewBinding; finishing closes the screen without
     * passing anything back.
     */
    @OnClick(R.id.imgBack)
    void finishFaq() {
        finish();
    }
}
