/*
 * Reads and writes the level.dat file of a world directory on the io scheduler and shows a loaded
 * Level on the view on the main thread. Each apply method changes the player inside the given
 * in-memory Level, by inventory or location, and then writes the whole Level back through
 * saveLevel. A save success is only logged, and failures in both load and save are ignored after
 * logging.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.WorldModifier;
import com.sj4399.mcpetool.app.view.LevelView;
import com.sj4399.mcpetool.core.inventory.InventoryArranger;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;
import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyMapPresentImpl implements WorldModifier {

	/**
	 * Set once in the constructor; only loadLevel reports to it.
	 */
	private LevelView view;

	@Override
	public void loadLevel(final String worldPath) {
		// The reading code runs per subscription, and because of subscribeOn it runs on an io
		// thread.
		Observable<Level> observable = Observable.create(new Observable.OnSubscribe<Level>() {
			@Override
			public void call(Subscriber<? super Level> subscriber) {
				// A missing file, a directory or a null result emits nothing, so the view gets no
				// call and the stream never completes. A read exception is passed on as an error.
				File file = new File(worldPath, "level.dat");
				if (file != null && file.exists() && file.isFile()) {
					try {
						Level tempLevel = LevelDataConverter.read(file);
						if (tempLevel != null) {
							subscriber.onNext(tempLevel);
						}
					} catch (Exception e) {
						LogUtils.error("ModifyMapPresentImpl", "读取level.dat文件时失败，原因：" + e.getLocalizedMessage());
						subscriber.onError(e);
					}
				}
			}
		});

		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Level>() {
					@Override
					public void call(Level level) {
						onLevelLoaded(level);
					}

					private void onLevelLoaded(Level level) {
						LogUtils.debug("ModifyMapPresentImpl", " read success  ");
						// Runs on the main thread because of observeOn, so the view can be updated
						// directly.
						view.showLevel(level);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onError(throwable);
					}

					// The handler is empty, so a read failure leaves the view unchanged apart from
					// the log line.
					private void onError(Throwable throwable) {
					}
				});

	}

	public ModifyMapPresentImpl(LevelView view) {
		this.view = view;
	}

	@Override
	public void saveLevel(final Level level, final String worldPath) {
		Observable<Level> observable = Observable.create(new Observable.OnSubscribe<Level>() {
			@Override
			public void call(Subscriber<? super Level> subscriber) {
				File file = new File(worldPath, "level.dat");
				// Nothing is written unless level.dat already exists as a file and a level is
				// given; saving never creates a new file. In that case no value or error is
				// emitted.
				if (!file.exists() || !file.isFile() || level == null) {
					return;
				}

				try {
					LevelDataConverter.write(level, file);
					// onNext is called only after the write returns without an exception.
					subscriber.onNext(level);
				} catch (Exception e) {
					LogUtils.error("ModifyMapPresentImpl", "读取level.dat文件时失败，原因：" + e.getLocalizedMessage());
					subscriber.onError(e);
				}
			}
		});

		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Level>() {
					@Override
					public void call(Level level) {
						onLevelSaved(level);
					}

					// The view is not told when a save finishes.
					private void onLevelSaved(Level level) {
						LogUtils.debug("ModifyMapPresentImpl", " write success  ");
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onError(throwable);
					}

					private void onError(Throwable throwable) {

					}
				});

	}


	@Override
	public void applyMaterials(Level level, MaterialModel materialModel, String worldPath) {
		// The player's inventory is replaced with the list InventoryArranger returns after adding
		// the material, then saved to disk.
		List<InventorySlot> inventorySlotList = InventoryArranger.getInstance().addMaterialToSlots(level.getPlayer().getInventory(), materialModel);
		level.getPlayer().setInventory(inventorySlotList);
		saveLevel(level, worldPath);
	}

	@Override
	public void applyInventorySlot(Level level, int index, String worldPath) {
		// The slot at index is removed by InventoryArranger, and the resulting list replaces the
		// inventory before saving.
		List<InventorySlot> inventorySlotList = InventoryArranger.getInstance().removeSlot(level.getPlayer().getInventory(), index);
		level.getPlayer().setInventory(inventorySlotList);
		saveLevel(level, worldPath);
	}

	@Override
	public void applySpawnPoint(Level level, TransmitPointEntity spawnPoint, String worldPath) {
		// The player's location is set to the point's x, y and z, then the level is saved.
		level.getPlayer().setLocation(new Vector3f(spawnPoint.getPosx(), spawnPoint.getPosy(), spawnPoint.getPosz()));
		saveLevel(level, worldPath);
	}

}
