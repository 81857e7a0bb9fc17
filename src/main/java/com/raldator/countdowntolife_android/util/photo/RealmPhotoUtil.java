/*
 * Stores, deletes and lists photo records in the default Realm through one shared instance created
 * on first use. Each insert or delete opens its own Realm, runs one transaction and closes it. The
 * delete-by-id and delete-by-url paths also remove the stored image file before deleting the rows,
 * and for crop records they remove the matching files in an external Crop folder as well. Public
 * methods are synchronized on the instance, so deleteData can call deleteId for each id under the
 * same lock.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.os.Environment;

import com.raldator.countdowntolife_android.app.app;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class RealmPhotoUtil {

    public static RealmPhotoUtil instance;

    public static RealmPhotoUtil getInstance() {
        if (null == instance) {
            instance = new RealmPhotoUtil();
        }
        return instance;
    }

    //0:长照片；1:文字照片; 2:旧裁剪照片
    public static final int LONG_TYPE = 0;
    public static final int WORD_TYPE = 1;
    public static final int CROP_TYPE = 2;

    /**
     * Deletes the file at the app data directory plus url. For crop records it also deletes every
     * file in the external Crop folder whose name contains url minus its last four characters; for
     * example, url "abc.jpg" gives "abc", which matches "abc_1.png".
     */
    private void delFile(String url,int createType){
        FileUtils.deleteFile(app.getAppInstance().getDataDirPath()+url);
        if(createType == CROP_TYPE){
            File file = new File(Environment.getExternalStorageDirectory(), "倒数日人生/Crop");
            if (!file.exists()){
                return;
            }
            File[] files = file.listFiles();
            // Null when the folder can't be listed, e.g. without the storage permission.
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if(files[i].getName().contains(url.substring(0,url.length()-4))){
                    FileUtils.deleteFile(files[i]);
                }
            }
        }
    }

    /**
     * The query runs before the transaction. Inside the transaction, the first match supplies the
     * file to delete, and then every row with that id is removed.
     */
    public synchronized void deleteId(String id) {
        Realm realm = Realm.getDefaultInstance();

        //object引用
        final RealmResults<PhotoRealmBean> realmResults = realm.where(PhotoRealmBean.class)
                .equalTo("id", id)
                .findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //判断该数据库是否有这条数据，没有就不能删除
                if (realm.isEmpty() || realmResults.isEmpty()) {
                    return;
                }
                delFile(realmResults.get(0).realmGet$url(),realmResults.get(0).realmGet$createType());

                realmResults.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * Same steps as deleteId, but matching on url instead of id.
     */
    public synchronized void deleteUrl(String url) {
        Realm realm = Realm.getDefaultInstance();

        //object引用
        final RealmResults<PhotoRealmBean> realmResults = realm.where(PhotoRealmBean.class)
                .equalTo("url", url)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //判断该数据库是否有这条数据，没有就不能删除
                if (realm.isEmpty() || realmResults.isEmpty()) {
                    return;
                }
                delFile(realmResults.get(0).realmGet$url(),realmResults.get(0).realmGet$createType());
                realmResults.deleteAllFromRealm();
            }
        });
        realm.close();

    }

    /**
     * Removes every photo row but, unlike deleteId, deletes no files.
     */
    public synchronized void deleteAllFromRealm() {
        Realm realm = Realm.getDefaultInstance();

        //object引用
        final RealmResults<PhotoRealmBean> realmResults = realm.where(PhotoRealmBean.class)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //数据库为空时不删除
                if (realm.isEmpty()) {
                    return;
                }
                realmResults.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    public synchronized void deleteData(List<String> ids) {
        for (String id : ids) {
            deleteId(id);
        }
    }

    /**
     * Each call creates a new row with a random UUID id, so repeating a path adds another record
     * rather than replacing one.
     */
    public synchronized void insertRealmDatabase(String imgPath,String gifPath, int createType) {
        //Get a Realm instance for this thread
        Realm realm = Realm.getDefaultInstance();
        //开启事务
        realm.beginTransaction();
        PhotoRealmBean photoRealmBean = realm.createObject(PhotoRealmBean.class, UUID.randomUUID().toString());
        photoRealmBean.realmSet$url(imgPath);
        photoRealmBean.realmSet$urls(gifPath);
        photoRealmBean.realmSet$createType(createType);
        photoRealmBean.realmSet$timeStamp(System.currentTimeMillis());
        //结束事务
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Leaves urls unset.
     */
    public synchronized void insertRealmDatabase(String photoPath, int createType) {
        Realm realm = Realm.getDefaultInstance();
        //开启事务
        realm.beginTransaction();
        PhotoRealmBean photoRealmBean = realm.createObject(PhotoRealmBean.class, UUID.randomUUID().toString());
        photoRealmBean.realmSet$url(photoPath);
        photoRealmBean.realmSet$createType(createType);
        photoRealmBean.realmSet$timeStamp(System.currentTimeMillis());
        //结束事务
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Sorted newest first by timeStamp. The Realm opened here is not closed, and the returned
     * results belong to it.
     */
    public synchronized RealmResults<PhotoRealmBean> getRealmDatabase() {
        return Realm.getDefaultInstance().where(PhotoRealmBean.class).sort("timeStamp", Sort.DESCENDING).findAll();
    }
}
