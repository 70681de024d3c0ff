/*
 * Records in the product_rating_popup_showed table that the rating popup was shown for a product
 * and user. Its one write method saves the entity through an INSERT OR REPLACE adapter inside a
 * transaction, so saving the same key twice replaces the row rather than failing.
 */
package com.velvaren.empikapp.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.model.common.ProductRatingPopupShowedEntity;

import java.util.Collections;
import java.util.List;

public final class ProductRatingPopupShowedDao_Impl implements ProductRatingPopupShowedDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ProductRatingPopupShowedEntity> __insertionAdapterOfProductRatingPopupShowedEntity;

  public ProductRatingPopupShowedDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // Binds productId to index 1 and userId to index 2; a null in either is stored as SQL NULL.
    this.__insertionAdapterOfProductRatingPopupShowedEntity = new EntityInsertionAdapter<ProductRatingPopupShowedEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `product_rating_popup_showed` (`productId`,`userId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          ProductRatingPopupShowedEntity entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveProductRatingPopupShowed(final ProductRatingPopupShowedEntity entity) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the insert throws, the transaction is never marked successful and endTransaction rolls
      // it back.
      __insertionAdapterOfProductRatingPopupShowedEntity.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
