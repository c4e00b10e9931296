package com.gallelor.lotus.firebase_push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gallelor.lotus.R;

class NotificationImageTarget extends CustomTarget<Bitmap> {
    final MyFirebaseMessagingService service;
    final RemoteViews remoteViewsExpanded;
    final String channelId;
    final RemoteViews notificationLayout;
    final PendingIntent pendingIntent;
    final NotificationManager notificationManager;
    final String title;
    final String content;
    private boolean imageShown;

    NotificationImageTarget(final MyFirebaseMessagingService service, int width, int height, final RemoteViews remoteViewsExpanded, final String channelId, final RemoteViews notificationLayout, final PendingIntent pendingIntent, final NotificationManager notificationManager, final String title, final String content) {
        super(width, height);
        this.service = service;
        this.remoteViewsExpanded = remoteViewsExpanded;
        this.channelId = channelId;
        this.notificationLayout = notificationLayout;
        this.pendingIntent = pendingIntent;
        this.notificationManager = notificationManager;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Set the image in bitmap to imageview
        remoteViewsExpanded.setImageViewBitmap(R.id.imgMovie, resource);
        // Build the notification here.
        Notification notification = new NotificationCompat.Builder(service.getApplicationContext(), channelId)
                .setSmallIcon(R.drawable.notification_teatv)
                .setCustomContentView(notificationLayout)
                .setCustomBigContentView(remoteViewsExpanded)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//is android 8.0 or higher
            String channelName = "ahihi";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            String description = "kakaka";
            notificationChannel.setDescription(description);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (notificationManager != null) {
            notificationManager.notify(2, notification);
        }
        imageShown = true;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        onLoadCleared(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (imageShown) {
            return;
        }
        String channelId = service.getString(R.string.default_notification_channel_id);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Without the image, fall back to a plain notification with title and text.
        Notification notification = null;
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(service.getApplicationContext(), channelId)
                .setSmallIcon(R.drawable.notification_teatv)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(uri)
                .setContentIntent(pendingIntent);
        notificationCompat.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//is android 8.0 or higher
            String channelName = "ahihi";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("1000", channelName, importance);
            String description = "kakaka";
            notificationChannel.setDescription(description);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        if (notificationManager != null) {
            notification = notificationCompat.build();
            notificationManager.notify(2, notification);
        }
    }
}
