/*
 * Static lookups over the zone table through greenDAO, walking a hierarchy of names linked by
 * ParentId. Each call builds its own DaoMaster and DaoSession on the readable database from
 * Frame's helper. Name-based calls first find the named row, then query its children by id. Lists
 * are copied into ArrayLists, so callers receive fully loaded lists.
 */
package com.renvivia.base.model.base;

import android.database.sqlite.SQLiteDatabase;

import com.renvivia.base.Frame;
import com.renvivia.frame.dao.DaoMaster;
import com.renvivia.frame.dao.DaoSession;
import com.renvivia.frame.dao.DbZone;
import com.renvivia.frame.dao.DbZoneDao;
import com.renvivia.frame.dao.DbZoneDao.Properties;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class Zone extends DbZone {
	public Zone() {
	}

	/**
	 * Returns every zone whose ParentId is 1, or an empty list when there are none.
	 */
	public static ArrayList<DbZone> query() {
		SQLiteDatabase db = Frame.getInstance().getDbHelp().getReadableDatabase();
		DaoMaster daomaster = new DaoMaster(db);
		DaoSession daosession = daomaster.newSession();
		DbZoneDao zonedao = daosession.getDbZoneDao();
		QueryBuilder<DbZone> qb = zonedao.queryBuilder();
		// listLazy loads rows on access; addAll below iterates them all into the returned list.
		LazyList<DbZone> zone = qb.where(Properties.ParentId.eq(1)).listLazy();
		ArrayList<DbZone> list = new ArrayList<DbZone>();
		if (zone != null) {
			list.addAll(zone);
		}
		return list;

	}

	/**
	 * Returns null when no zone has this name. It returns an empty list when the named zone has no
	 * children. Only the first zone with the name is used.
	 */
	public static ArrayList<DbZone> qureyWithCity(String province) {
		SQLiteDatabase db = Frame.getInstance().getDbHelp().getReadableDatabase();
		DaoMaster daomaster = new DaoMaster(db);
		DaoSession daosession = daomaster.newSession();
		DbZoneDao zonedao = daosession.getDbZoneDao();
		QueryBuilder<DbZone> qb = zonedao.queryBuilder();
		List<DbZone> zone = qb.where(Properties.Name.eq(province)).limit(1).list();
		ArrayList<DbZone> list = null;
		if (zone != null && !zone.isEmpty()) {
			DbZone z = zone.get(0);
			List<DbZone> childzone = zonedao.queryBuilder().where(Properties.ParentId.eq(z.getId())).listLazy();
			list = new ArrayList<DbZone>();
			if (childzone != null) {
				list.addAll(childzone);
			}
		}

		return list;

	}

	/**
	 * Returns the children of the city named under the given province. The result is null if
	 * either the province or the city under it is not found.
	 */
	public static ArrayList<DbZone> queryWithDistrict(String province, String city) {
		SQLiteDatabase db = Frame.getInstance().getDbHelp().getReadableDatabase();
		DaoMaster daomaster = new DaoMaster(db);
		DaoSession daosession = daomaster.newSession();
		DbZoneDao zonedao = daosession.getDbZoneDao();
		QueryBuilder<DbZone> qb = zonedao.queryBuilder();
		List<DbZone> zone = qb.where(Properties.Name.eq(province)).limit(1).list();
		ArrayList<DbZone> list = null;
		if (zone != null && !zone.isEmpty()) {
			DbZone z = zone.get(0);
			// Matching on both ParentId and name limits the city to the given province, so a city
			// name shared by different provinces does not collide.
			List<DbZone> cityZone = zonedao.queryBuilder().where(Properties.ParentId.eq(z.getId()), Properties.Name.eq(city)).limit(1).listLazy();
			if (cityZone != null && !cityZone.isEmpty()) {
				z = cityZone.get(0);
				List<DbZone> districtZone = zonedao.queryBuilder().where(Properties.ParentId.eq(z.getId())).listLazy();
				list = new ArrayList<DbZone>();
				if (districtZone != null) {
					list.addAll(districtZone);
				}
			}
		}

		return list;
	}

	/**
	 * Returns the direct children of the zone with this id, or an empty list.
	 */
	public static ArrayList<DbZone> queryWithId(long id) {
		SQLiteDatabase db = Frame.getInstance().getDbHelp().getReadableDatabase();
		DaoMaster daomaster = new DaoMaster(db);
		DaoSession daosession = daomaster.newSession();
		DbZoneDao zonedao = daosession.getDbZoneDao();
		List<DbZone> districtZone = zonedao.queryBuilder().where(Properties.ParentId.eq(id)).listLazy();
		ArrayList<DbZone> list = new ArrayList<DbZone>();
		if (list != null) {
			list.addAll(districtZone);
		}
		return list;
	}

	/**
	 * Looks up a single zone by its own id rather than by parent; null when absent.
	 */
	public static DbZone queryZoneWithId(long id) {
		SQLiteDatabase db = Frame.getInstance().getDbHelp().getReadableDatabase();
		DaoMaster daomaster = new DaoMaster(db);
		DaoSession daosession = daomaster.newSession();
		DbZoneDao zonedao = daosession.getDbZoneDao();
		List<DbZone> districtZone = zonedao.queryBuilder().where(Properties.Id.eq(id)).listLazy();
		if (districtZone != null && !districtZone.isEmpty()) {
			return districtZone.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Matches with SQL LIKE, so % and _ in name act as wildcards; the first match is returned, or
	 * null when nothing matches.
	 */
	public static DbZone queryWithString(String name) {
		SQLiteDatabase db = Frame.getInstance().getDbHelp().getReadableDatabase();
		DaoMaster daomaster = new DaoMaster(db);
		DaoSession daosession = daomaster.newSession();
		DbZoneDao zonedao = daosession.getDbZoneDao();
		List<DbZone> districtZone = zonedao.queryBuilder().where(Properties.Name.like(name)).limit(1).list();
		return districtZone.isEmpty() ? null : districtZone.get(0);
	}

	/**
	 * Resolves a full province, city and district path to one zone. It returns null as soon as any
	 * level is missing.
	 */
	public static DbZone queryWithDistrict(String province, String city, String district) {
		SQLiteDatabase db = Frame.getInstance().getDbHelp().getReadableDatabase();
		DaoMaster daomaster = new DaoMaster(db);
		DaoSession daosession = daomaster.newSession();
		DbZoneDao zonedao = daosession.getDbZoneDao();
		QueryBuilder<DbZone> qb = zonedao.queryBuilder();
		List<DbZone> zone = qb.where(Properties.Name.eq(province)).limit(1).list();
		DbZone ret = null;
		if (zone != null && !zone.isEmpty()) {
			DbZone z = zone.get(0);
			// Unlike the other levels this query has no limit, but only the first city is used.
			List<DbZone> cityZone = zonedao.queryBuilder().where(Properties.ParentId.eq(z.getId()), Properties.Name.eq(city)).list();
			if (cityZone != null && !cityZone.isEmpty()) {
				z = cityZone.get(0);
				List<DbZone> districtZone = zonedao.queryBuilder().where(Properties.ParentId.eq(z.getId()), Properties.Name.eq(district)).limit(1).list();
				if (districtZone != null && !districtZone.isEmpty()) {
					ret = districtZone.get(0);
				}
			}
		}

		return ret;

	}
}
