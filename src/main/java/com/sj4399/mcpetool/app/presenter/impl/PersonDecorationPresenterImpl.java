/*
 * Builds the avatar list for the decoration screen and sends the user's choice of avatar back to
 * the server. loadSkins maps each server avatar onto a ResourceInfo, after two placeholder rows,
 * and hands the whole list to the view. selectSkin reports the chosen id. In both calls, code
 * 20023 logs the account out and closes the screen, while failures are only logged.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.ResourceInfo;
import com.sj4399.mcpetool.app.contract.SkinCallback;
import com.sj4399.mcpetool.app.view.ItemListView;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitEntity;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonDecorationPresenterImpl implements SkinCallback
{
  /**
   * The screen that receives the item list, selection confirmations and logout messages.
   */
  private ItemListView view;

  public PersonDecorationPresenterImpl( ItemListView view )
  {
    this.view = view;
  }

  @Override
  public void loadSkins()
  {
    // The portrait list is requested on the io scheduler and handled on the main thread, so the
    // view calls below run on the UI thread.
    ApiProvider.getDressupPortraitApi().getPortraitList().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ResponseEntity<DressupPortraitListEntity>>()
        {
          @Override
          public void call(ResponseEntity<DressupPortraitListEntity> responseEntity)
          {
            // Code 20023 logs the account out before the message is shown and the screen finishes.
            // Codes other than 20023 and 10000 are ignored without any view call.
            if ( responseEntity.getCode() == 20023 )
            {
              LoginServiceProvider.getInstance().logout();
              view.showMessageAndFinish(responseEntity.getMessage());
            }
            else if ( responseEntity.getCode() == 10000 )
            {
              // The avatars are copied into a new list of ResourceInfo rows. The first two rows
              // are always the placeholders, so avatar n from the server ends up at position n +
              // 2.
              List<DressupPortraitEntity> list = responseEntity.getData().getAvatars();
              List<ResourceInfo> resourceInfoList = new ArrayList<>();
              // 两个头部占位项（height 为 1 和 2）
              ResourceInfo resourceInfo = new ResourceInfo();
              resourceInfo.setHeight(1);
              resourceInfoList.add(resourceInfo);
              resourceInfo = new ResourceInfo();
              resourceInfo.setHeight(2);
              resourceInfoList.add(resourceInfo);
              // Each avatar reuses ResourceInfo's generic fields as the trailing comments mark,
              // with the icon written to both summary and url. A height of 0 distinguishes avatar
              // rows from the two placeholders.
              for ( DressupPortraitEntity entity : list )
              {
                resourceInfo = new ResourceInfo();
                resourceInfo.setType(entity.getId());//头像id
                resourceInfo.setSummary(entity.getIcon());//头像地址
                resourceInfo.setSize(entity.getDeadlines());//时长
                resourceInfo.setUrl(entity.getIcon());//头像地址
                resourceInfo.setQuality(entity.getRemainingTime());//剩余时间
                resourceInfo.setCount(entity.getStatus());//状态
                resourceInfo.setTitle(entity.getTitle());//标题
                resourceInfo.setHeight(0);//头像样式

                resourceInfoList.add(resourceInfo);
              }
              view.showItems(resourceInfoList);
            }
          }
        }, new Action1<Throwable>()
        {
          @Override
          public void call(Throwable throwable)
          {
            // A failed request is only logged, and the view keeps whatever it showed before.
            LogUtils.debug("PersonDecorationPresenterImplLog",throwable.getMessage());
          }
        });
  }

  @Override
  public void selectSkin(int index)
  {
    // An index of -1 is sent as 0; any other value, including other negatives, is sent unchanged.
    ApiProvider.getDressupPortraitApi().usePortrait(index == -1 ? 0 : index  )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ResponseEntity>()
        {
          @Override
          public void call(ResponseEntity responseEntity)
          {

            // Code 20023 logs the account out; only code 10000 marks the avatar as selected.
            if ( responseEntity.getCode() == 20023 )
            {
              LoginServiceProvider.getInstance().logout();
              view.showMessageAndFinish(responseEntity.getMessage());
            }
            else if ( responseEntity.getCode() == 10000 )
            {
              // The view is told only after the server accepts the choice.
              view.onPortraitSelected();
            }
          }
        }, new Action1<Throwable>()
        {
          @Override
          public void call(Throwable throwable)
          {
            // Failures here are only logged, so the view gets no selection callback.
            LogUtils.debug("PersonDecorationPresenterImplLog",throwable.getMessage());
          }
        });
  }
}
