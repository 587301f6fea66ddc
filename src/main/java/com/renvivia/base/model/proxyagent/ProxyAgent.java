package com.renvivia.base.model.proxyagent;

import java.io.Serializable;

/**
 * The operator an agent account belongs to.
 */
public class ProxyAgent implements Serializable {

    private static final long serialVersionUID = 1L;
}
