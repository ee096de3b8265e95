package com.lanrobex.office.powerpoint.chart.data;

import com.lanrobex.office.powerpoint.chart.cache.CacheProvider;
import java.io.Serializable;

/*
 * Reference to data in various forms.
 */
public interface Reference<T extends Serializable> extends CacheProvider<T>{

}
