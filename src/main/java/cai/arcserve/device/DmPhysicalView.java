/*
 * Builds and maintains the physical device tree of a device panel, keeping a row-ordered vector of
 * PNode keys in step with an MlTree and a catalog that maps each key to its adapter, device,
 * changer or media object. refresh queries DmPhysicalQuery either adapter by adapter or as a flat
 * device list, depending on the mode. It adds each node through add, restores saved expand states
 * and the selection, then snapshots the result with saveCache so setMode can later switch modes
 * without querying again. Callback data reaches update, which finds matching rows with
 * getAllMatchNodes, changes the objects in place and notifies their observers. startup runs the
 * first refresh on its own thread, and setParent must be called before it because run hands the
 * tree to the parent.
 */
package cai.arcserve.device;

import cai.arcserve.common.CheyUtil;
import cai.comm.ClientComm;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

/**
 * Runnable so that startup can run the first load off the caller's thread; refresh, add, delete,
 * the cache methods and the row lookups are synchronized on this view, so they do not interleave
 * with each other.
 */
public final class DmPhysicalView extends DmView
implements Runnable {

	/**
	 * Returns the view held by the given panel; the argument must be a DmPanel or the cast throws
	 * ClassCastException.
	 */
	public final static DmPhysicalView server(Object dmPanel) {
		return ((DmPanel)dmPanel).dmPhysicalView;
	}

	/**
	 * In ADAPTER_MODE adapters are the top-level rows; in DEVICE_MODE devices and changers are.
	 */
	public final static int ADAPTER_MODE = 0;
	public final static int DEVICE_MODE = 1;

	/**
	 * The owning panel, kept as Object and cast to DmPanel at each use.
	 */
	Object context;
	PnlTreeDevice parent;
	/**
	 * Invariant: element i is the key of tree row i; every insert or removal on this vector is
	 * paired with the matching MlTree call at the same index.
	 */
	Vector nodeMap = new Vector(); // a map from the active tree rows
																	 // to the device/changer/media
	Hashtable catalog;										 // from key to data = device/changer/media
	MlTree tree = new MlTree();

	/**
	 * Rows offered in the configuration dialogs, namely physical devices not yet placed in the
	 * logical view; filled by refreshTreeC and addC and pruned by deleteC.
	 */
	Vector nodeMapChgConfig = new Vector();
	MlTree treeChgConfig = new MlTree();
	Vector nodeMapDevConfig = new Vector();
	MlTree treeDevConfig = new MlTree();

	/**
	 * Set by setConfigMode: configuration mode 2 selects the changer pair, and any other value
	 * selects the device pair.
	 */
	Vector nodeMapC; // pointer to either of the 2 above
	MlTree treeC;    // pointer to either of the above

	/**
	 * Compared with the query's hostname to decide whether the expand states and selection of the
	 * current rows belong to the same host and may be saved before the rows are rebuilt.
	 */
	String lastHost = ""; 	// connected to host from the last refresh
	int lastMode; 					// mode from the last refresh

	/**
	 * Snapshots made by saveCache; the vector and table are shallow clones, so the PNode keys and
	 * device objects inside are shared with the live view.
	 */
	Vector cacheAdapterNodeMap; // view data of adapter mode
	Hashtable cacheAdapterCatalog;
	String cacheAdapterHost;

	Vector cacheDeviceNodeMap; // view data of device mode
	Hashtable cacheDeviceCatalog;
	String cacheDeviceHost;

	/**
	 * Keyed by PNode and holding the Boolean rowIsExpanded value read from the tree; lookups rely
	 * on PNode's equals and hashCode, so freshly built keys find the states saved from earlier
	 * rows.
	 */
	Hashtable rowAdapterExpandStates = new Hashtable();
										// saved expand state of each row in adapter mode
	Hashtable rowDeviceExpandStates = new Hashtable();
										// saved expand state of each row in device mode
	int rowAdapterSelected = -1; // row selected in adapter mode
	/**
	 * A value of -1 means no selection is saved; redrawNodes then selects row 0.
	 */
	int rowDeviceSelected = -1;  // row selected in device mode

	int mode; // device or adapter mode
	/**
	 * Does the querying and holds the session hostname that is read throughout this class.
	 */
	DmPhysicalQuery dmPhysicalQuery; // the current one


	public DmPhysicalView(Object dmPanel, ClientComm cc, String requestedHost) {

		context = dmPanel;
		dmPhysicalQuery = new DmPhysicalQuery(context, cc, requestedHost);

		// This is the same table the panel exposes as physicalViewCatalog; cacheUpdateView swaps
		// in a copy and writes it back to the panel, so both keep pointing at one table.
		catalog = ((DmPanel)context).physicalViewCatalog;

		mode = ADAPTER_MODE; // initial user preference to show by adapter

	} /* DmPhysicalView() */

	/**
	 * recover
	 */
	public void recover(ClientComm cc) {

		// Snapshots are dropped first because they belong to the old connection; refresh at the
		// end rebuilds and re-caches from the recovered one, and it runs even if recovery threw.
		clearCache();
		try {
			dmPhysicalQuery.recover(cc);
			((DmPanel)context).openDB();

		} catch (Exception x) {
			x.printStackTrace();
		}
		refresh();

	} /* recover() */

	public final int getMode() {
		return mode;
	}

	/**
	 * setMode - set the view mode to be used, taking the view from the cache
	 * when available.
	 */
	public void setMode(int mode1) {

		this.mode = mode1;
		// Succeeds only when a snapshot for this mode exists for the current host; otherwise
		// refresh queries the host, and because this.mode is already set, refresh builds the new
		// layout.
		if (cacheUpdateView(dmPhysicalQuery.hostname, mode)) 	// check available in cache
		{
			return;
		}

		refresh();

	} /* setMode() */


	public void setParent(PnlTreeDevice parent1) {
		parent = parent1;
	}

	public void setSessionHost(String requestedHost) {
		// The saved states belong to the previous host's rows, so they are reset along with the
		// selections; the snapshots are kept because cacheUpdateView only uses one whose host
		// matches.
		rowAdapterExpandStates.clear();
		rowDeviceExpandStates.clear();
		rowAdapterSelected = -1;
		rowDeviceSelected = -1;
		dmPhysicalQuery.startSession(requestedHost);
	}

	public String getSessionHost() {

		return dmPhysicalQuery.hostname;

	}

	/**
  * findPos()
  * @param PNode p - key to find position for
  * @return int - position
  */
	public synchronized int findPos(PNode p) {

		// Linear scan with PNode.equals that returns the first matching row, or -1.
		for (int i = 0 ; i < nodeMap.size(); i++) {
			if (p.equals((PNode) nodeMap.elementAt(i)))
				return i;
		}
		return -1;

	} /* findPos() */


	/**
	 * parentSiblingFound(...) return true if one of the nodeMap is the parent sibling
	 */
	public synchronized boolean parentSiblingFound(PNode p, int pos) {

		// Decides whether the row at pos belongs to the same branch as p, so that p may be
		// inserted after it. Top-level nodes (adapters, and devices or changers in device mode)
		// answer true for any pos.
		int typ = p.nodeType();
		if (typ == PNode.ADAPTER) return true; // top-level node
		if (mode == DEVICE_MODE && (typ == PNode.DEVICE || typ == PNode.CHANGER)) return true;

		try {
			PNode p1 = (PNode) nodeMap.elementAt(pos);
			switch (typ) {
				case PNode.MEDIA:
				// A media row matches any row with the same adapter, device and changer ids, which
				// covers its own device row and sibling media rows.
				case PNode.CHANGER_DEVICE_MEDIA:if (p1.idAdapter.equals(p.idAdapter) &&
							 		p1.idDevice.equals(p.idDevice) &&
							 		p1.idChanger.equals(p.idChanger))
						 		return true;
								else
						 		return false;
				case PNode.DEVICE:
				// Devices and changers match any row under the same adapter, media rows included,
				// so the insertion point falls after the adapter's whole subtree.
				case PNode.CHANGER:if (p1.idAdapter.equals(p.idAdapter))
						 		return true;
								else
						 		return false;
				// Changer drives and slot media match any row sharing the adapter and changer ids.
				case PNode.CHANGER_DEVICE:
				case PNode.CHANGER_MEDIA:if (p1.idAdapter.equals(p.idAdapter) &&
							 		p1.idChanger.equals(p.idChanger))
						 		return true;
								else
						 		return false;
			}
		} catch (ArrayIndexOutOfBoundsException x) {
			// An out-of-range pos counts as no match.
			return false;
		}
		return false;

	}

	/**
	 * findLastParentSibling - return the position of the last parent sibling most
	 * likely relative of the node p.
	 * @return int position or -1 if not found.
	 */
	public int findLastParentSibling(PNode p) {

		// Scans from the bottom, so the first hit is the lowest related row. Example: with rows
		// [A1, D1, M1, A2], a new device under A1 matches M1 at index 2, and addNode inserts it at
		// 3, before A2.
		for (int i = nodeMap.size() - 1; i >= 0; i--) {
			if (parentSiblingFound(p, i)) {
				return i;
			}
		}
		return -1;

	} /* findLastParentSibling() */

	/**
	 * Returns null instead of throwing for a row outside the map, for example -1 when nothing is
	 * selected.
	 */
	public PNode getNodeKey(int tblRow) {

		try {
			return (PNode) nodeMap.elementAt(tblRow);
		} catch (ArrayIndexOutOfBoundsException x) {
			return null;
		}

	}

	/**
	 * addNode(PNode p) - the node has already been added to the catalog,
	 * here we just add the node to the displayed list/tree in the appropriate
	 * position.
	 * @return int position added in view.
	 * return -1 when added node is out of order in the tree.
	 */
	public synchronized int addNode(PNode p) {

		int i;
		// The vector and the tree both get the row at the same index, which keeps them parallel;
		// the new tree row starts collapsed.
		if ((i = findLastParentSibling(p)) != -1) {
			nodeMap.insertElementAt(p, i + 1); // at row position after the last parent sibling
			tree.addRow(p.nodeLevel(mode), p.expandable(), false, i + 1,
									p.nodeImage(mode), p.nodeString());
			return i + 1;

		} else if (p.nodeType() == PNode.ADAPTER || // top-level node
							 (mode == DEVICE_MODE &&
							 	(p.nodeType() == PNode.DEVICE || p.nodeType() == PNode.CHANGER))) { // top level in device mode
			// Reached for a top-level node only when nodeMap is empty, because parentSiblingFound
			// accepts any row for such nodes; later top-level nodes are appended after the last
			// row.
			nodeMap.insertElementAt(p, 0); 							// hook on root before anything else
			tree.addRow(p.nodeLevel(mode), p.expandable(), false, 0,
									p.nodeImage(mode), p.nodeString());
			return 0;

		} else {
			// A child whose parent row is absent is not shown, although the catalog entry written
			// by add stays.
			return -1;
		}

	} /* addNode() */

	/**
	 * deleteNode(PNode p) - delete the node from the displayed list/tree
	 * @return void.
	 */
	public synchronized void deleteNode(PNode p) {

		int i;
		if ((i = findPos(p)) != -1) {

			// The selection is read before removal so that, if the deleted row was selected, it
			// moves to the row that slides into its place, or to the new last row when the deleted
			// row was last (3 rows, row 2 deleted: row 1 is selected).
			int rowSelected = tree.getSelectedRow();

			nodeMap.removeElementAt(i);
			tree.deleteRows(1, i, 1);

			if (rowSelected == i) {
				if (i >= nodeMap.size()) {
					tree.selectRow(i - 1, true);
					tree.setFocus(i - 1, 0);
				} else {
					tree.selectRow(i, true);
					tree.setFocus(i, 0);
				}
			}

		}

	} /* deleteNode() */

	public synchronized int add(PNode p, Object reference) {

		// The catalog entry is written even when addNode returns -1.
		catalog.put(p, reference); /* save into catalog */
		return addNode(p);

	} /* add() */

	/**
	 * deleteC(int configMode, PNode p) - remove p from both configuration
	 * lists/trees.
	 * @return void.
	 */
	public synchronized void deleteC(int configMode, PNode p) {

		// p is removed from both configuration lists wherever it appears, and each tree row is
		// deleted at the same index as its vector entry.
		int i = nodeMapChgConfig.indexOf(p);
		if (i != -1) {
			nodeMapChgConfig.removeElementAt(i);
			treeChgConfig.deleteRows(1, i, 1);
		}
		i = nodeMapDevConfig.indexOf(p);
		if (i != -1) {
			nodeMapDevConfig.removeElementAt(i);
			treeDevConfig.deleteRows(1, i, 1);
		}

	} /* deleteC() */

	public synchronized void addC(PNode p) {
		if (p == null) {
			return;
		}
		// Only nodes found in neither logical configuration (arguments 1 and 2 to findPosC) are
		// offered; the indexOf checks prevent duplicates, and rows are appended as flat level-0
		// entries.
		if (DmLogicalView.server(context).findPosC(p, 1) == -1) { // not yet in the logical configuration
			if (DmLogicalView.server(context).findPosC(p, 2) == -1) {
				if (nodeMapChgConfig.indexOf(p) == -1) {
					nodeMapChgConfig.addElement(p);
					treeChgConfig.addRow(0, false, false, -1, p.nodeImage(mode), p.nodeString());
				}
				if (nodeMapDevConfig.indexOf(p) == -1) {
					nodeMapDevConfig.addElement(p);
					treeDevConfig.addRow(0, false, false, -1, p.nodeImage(mode), p.nodeString());
				}
			}
		}
	}

	/**
	 * delete(PNode p) - given p will remove all subsequent nodes pointing to the
	 * same device/changer/media specified by p.NodeType() too.
	 */
	public synchronized void delete(PNode p) {

		// The type of the first node decides where the cascade stops; its position is taken before
		// deletion, and because deleteNode shifts later rows up, index i holds the next row on
		// each pass.
		int typ = p.nodeType();
		int i = findPos(p);
		catalog.remove(p); /* first node is removed first */
		this.deleteNode(p);

		// Example: deleting a CHANGER removes the drive and media rows that follow and stops at
		// the next ADAPTER, CHANGER or DEVICE; deleting an ADAPTER removes everything up to the
		// next ADAPTER; a media node deletes only itself.
		while (i >= 0 && i < nodeMap.size()) {

			p = (PNode) nodeMap.elementAt(i);
			int typ1 = p.nodeType();
			// stop at the next node that is not a child of the removed one
			if (typ == PNode.ADAPTER && typ1 == PNode.ADAPTER ||
					(typ == PNode.CHANGER || typ == PNode.DEVICE) &&
					(typ1 == PNode.ADAPTER || typ1 == PNode.CHANGER || typ1 == PNode.DEVICE) ||
					typ == PNode.CHANGER_DEVICE && typ1 != PNode.CHANGER_DEVICE_MEDIA ||
					typ == PNode.MEDIA ||
					typ == PNode.CHANGER_MEDIA ||
					typ == PNode.CHANGER_DEVICE_MEDIA)
				return;

			catalog.remove(p);
			this.deleteNode(p);

		} // end of while

	} /* delete() */

	public void deselectRow(int row, boolean fireEvent) {

		tree.deselectRow(row, fireEvent);

	}

	/**
	 * Selecting a row also moves keyboard focus to its first column.
	 */
	public void selectRow(int row, boolean fireEvent) {

		tree.selectRow(row, fireEvent);
		tree.setFocus(row, 0);

	}

	public final int getSelectedRow() {

		return tree.getSelectedRow();

	}

	public PNode getSelectedKey() { /* key is PNode */

		return getSelectedKey(tree, nodeMap);

	}

	public PNode getSelectedKeyC() { /* key is PNode in catalog*/

		return getSelectedKey(treeC, nodeMapC);

	}

	/**
	 * The parameters shadow the fields so the same lookup serves the main tree and the
	 * configuration tree; returns null when nothing is selected.
	 */
	public PNode getSelectedKey(MlTree tree, Vector nodeMap) {

		int node = tree.getSelectedRow();
		if (node == -1) return null;
		return (PNode)nodeMap.elementAt(node);

	}

	public Object get() {

		PNode key = getSelectedKey();
		return get(key);

	}

	/**
	 * The key comes from the configuration tree but is looked up in the main catalog, which holds
	 * the same PNode keys.
	 */
	public Object getC() {

		PNode key = getSelectedKey(treeC, nodeMapC);
		return get(key);

	}

	public synchronized Media getDeviceMedia() {

		Object m = get();
		return getDeviceMedia(m);

	}

	/**
	 * A media object is returned as it is; otherwise the row just below the selected row is
	 * checked, which is where refresh puts a device's media. Gives null if that row is not Media.
	 */
	public synchronized Media getDeviceMedia(Object m) {

		if (m instanceof Media) return (Media)m;

		int row = tree.getSelectedRow();			// device ?
		if (row + 1 < nodeMap.size()) { // DEVICE MEDIA
			PNode mediaKey = (PNode) nodeMap.elementAt(row + 1);
			m = get(mediaKey);
			if (m != null && m instanceof Media)
				return (Media) m;
		}
		return null;

	}

	/**
	 * Same rule for an explicit row: a Media row itself, or the Media row right after a Device
	 * row; anything else gives null.
	 */
	public synchronized Media getDeviceMedia(int row) {

		if (row < 0 || row >= nodeMap.size())
			return null;

		PNode p = (PNode)nodeMap.elementAt(row);

		Object o = catalog.get(p);
		if (o != null) {
			if (o instanceof Media)
				return (Media)o;
			else if (o instanceof Device && row + 1 < nodeMap.size()) {
				p = (PNode)nodeMap.elementAt(row + 1);
				o = catalog.get(p);
				if (o != null && o instanceof Media)
					return (Media)o;
			}
		}
		return null;

	}

	/**
	 * Catalog lookup that returns null for a null key.
	 */
	public Object get(PNode key) {

		if (key != null) {
			return catalog.get(key);
		}
		return null;

	}

	/**
	 * Applies callback data for one adapter, SCSI ID and LUN, with an optional slot, to every
	 * matching object shown; only the non-null fields of cbdata overwrite stored values.
	 */
	public void update(Integer adapterNo, Integer scsiID, Integer lun,
		Integer slot, CBDeviceData cbdata) {

		Device d = null;

		if (adapterNo != null && scsiID != null && lun != null) {

			// A null slot becomes -1, so changer slots are not searched.
			Vector matchNodes = 
				getAllMatchNodes(adapterNo.intValue(), 
					scsiID.intValue(), lun.intValue(), (slot != null) ? slot.intValue() : -1);
			Enumeration e = matchNodes.elements();

			while (e.hasMoreElements()) {

				Object o = e.nextElement();

				// Changers take only the operation field and notify their observers at once.
				if (o instanceof Changer) {

					Changer c = (Changer)o;

					if (cbdata.operation != null)
						c.operation = cbdata.operation;

					c.setChanged();
					c.notifyObservers();

				} else if (o instanceof Device) {

					d = (Device)o;

					if (cbdata.flags != null)
						d.lw.flags_ = cbdata.flags;

					if (cbdata.operation != null)
						d.operation = cbdata.operation;

					if (cbdata.mediumType != null)
						d.mediaType = cbdata.mediumType;

					if (cbdata.densityCode != null)
						d.densityCode = cbdata.densityCode;

					if (cbdata.blockSize != null)
						d.blockSize = cbdata.blockSize;

				} else if (o instanceof Pair) { // medium

					// Pairs carry the media row index as first and the Media as second, as built
					// by getAllMatchNodes.
					Media m = (Media)((Pair)o).second;

					if (cbdata.flags != null) {
						// Different flag bits are tested for media in a drive (slot -1) and in a
						// slot; matching media get a placeholder name and reset ids.
						m.lw.flags_ = cbdata.flags;
						// empty
						if ((m.slot == -1 && (cbdata.flags.intValue() & 0x80) != 0) ||
								(m.slot != -1 && (cbdata.flags.intValue() & 0x10000000) == 0)) {
							m.lw.name_ = (m.slot == -1)?Media.SC_NO_MEDIA_IN_DRIVE:Media.SC_EMPTY_SLOT;
							m.name = m.lw.name_;
							m.serialNo = "";
							m.id = "0000";
							m.seqNo = "0";

							// When the drive holding this media is the device selected in the
							// physical view, the header buttons follow its new state; the match
							// compares adapter, SCSI ID and LUN with d, the device recorded
							// earlier in this same call.
							if (m.slot == -1 && (((DmPanel)context).isPhysicalView())) {
								Object sd = get();
								sd = getMediaDevice(sd);
								if (sd != null && sd instanceof Device &&
									((Device)sd).lw.adapterNo_.intValue() == d.lw.adapterNo_.intValue() &&
									((Device)sd).lw.scsiID_.intValue() == d.lw.scsiID_.intValue() &&
									((Device)sd).lw.lun_.intValue() == d.lw.lun_.intValue()) {
// disable operation that requires media
									((DmPanel)context).dmHeaderPanel.enableButtons(3);
									((DmPanel)context).dmHeaderPanel.enableRetension(false);
									((DmPanel)context).dmHeaderPanel.enableCompression(false);
								}
							}
						} else if ((cbdata.flags.intValue() & 0x200) != 0) { // blank tape
							m.lw.name_ = Media.SC_BLANK_TAPE;
							m.name = m.lw.name_;
							m.id = "0000";
							m.seqNo = "0";

							if (m.slot == -1 && (((DmPanel)context).isPhysicalView())) {

								Object sd = get();
								sd = getMediaDevice(sd);
								if (sd != null && sd instanceof Device &&
									((Device)sd).lw.adapterNo_.intValue() == d.lw.adapterNo_.intValue() &&
									((Device)sd).lw.scsiID_.intValue() == d.lw.scsiID_.intValue() &&
									((Device)sd).lw.lun_.intValue() == d.lw.lun_.intValue()) {
// enable operation that requires media
									((DmPanel)context).dmHeaderPanel.enableButtons(1);
									((DmPanel)context).dmHeaderPanel.enableRetension(((Device)sd).retensionAvailable());
									((DmPanel)context).dmHeaderPanel.enableCompression(true);
								}

							}

						} else if (slot != null) {
							// Cleaning-tape naming applies only when the callback names a slot.
							if ((cbdata.flags.intValue() & 0x20000000) != 0) { // cleaning tape
								m.lw.name_ = Media.SC_CLEANING_TAPE;
								m.name = m.lw.name_;
								m.serialNo = "0";
								m.id = "0000";
								m.seqNo = "0";
							}
						}
					} //(cbdata.flags != null)


					// The random ID is stored twice: as the formatted string on the media and as
					// the raw value in lw.
					if (cbdata.randomID != null) {
						m.id = CheyUtil.toHexString(cbdata.randomID.intValue(), 4, true);
						m.lw.randomID_ = cbdata.randomID;
					}

					if (cbdata.sequence != null) {
						m.seqNo = String.valueOf(cbdata.sequence);
						m.lw.sequence_ = cbdata.sequence;
					}

// PLACE AFTER FLAG name
					if (cbdata.mediaName != null && cbdata.mediaName.length() != 0) { // non empty name
						// A non-empty name from the callback is applied after the flag handling,
						// so it replaces any placeholder name set above.
						m.name = cbdata.mediaName;
						m.lw.name_ = cbdata.mediaName;

						if (m.slot == -1 && (((DmPanel)context).isPhysicalView())) {
							Object sd = get();
							sd = getMediaDevice(sd);
							if (sd != null && sd instanceof Device &&
									((Device)sd).lw.adapterNo_.intValue() == d.lw.adapterNo_.intValue() &&
									((Device)sd).lw.scsiID_.intValue() == d.lw.scsiID_.intValue() &&
									((Device)sd).lw.lun_.intValue() == d.lw.lun_.intValue())
									{
// enable operation that requires media
								((DmPanel)context).dmHeaderPanel.enableButtons(1);
								((DmPanel)context).dmHeaderPanel.enableRetension(((Device)sd).retensionAvailable());
								((DmPanel)context).dmHeaderPanel.enableCompression(false);
							}
						}
					} /* if not null */


					if (cbdata.mediumType != null) {
						m.mediaType = cbdata.mediumType;
					}

					if (cbdata.densityCode != null) { // density code has changed
						m.densityCode = cbdata.densityCode;
					}

					if (cbdata.blockSize != null) { // block size
						m.blockSize = cbdata.blockSize;
					}

					// The row recorded in the pair gets the media's new label; this is skipped if
					// that row index is past the end of nodeMap.
					int r = ((Integer)((Pair)o).first).intValue();
					if (tree != null && nodeMap != null && nodeMap.size() > r) {
						tree.setStrings(r, ((PNode)nodeMap.elementAt(r)).nodeString());
					}

					if (cbdata.MBWritten != null) {
						m.MBWritten = cbdata.MBWritten.doubleValue();
					}

					if (cbdata.usageTime != null) {
						// Seconds are split into hours, minutes and seconds; for example 3725
						// gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 125 - 120 = 5 seconds,
						// shown as 1h2m5s.
						int usageHr = (int) (cbdata.usageTime.longValue() / 3600);
						int usageMin = (int) (cbdata.usageTime.longValue() - usageHr * 60 * 60) / 60;
						int usageSec = (int) (cbdata.usageTime.longValue() - usageHr * 60 * 60 - usageMin * 60);
						m.usageTime = "" + usageHr + "h" + usageMin + "m" + usageSec + "s";
					}

					if (cbdata.writePasses != null) {
						m.writePasses = cbdata.writePasses;
					}

					if (cbdata.readPasses != null) {
						m.readPasses = cbdata.readPasses;
					}

					if (cbdata.softRead != null) {
						m.softRead = cbdata.softRead;
					}

					if (cbdata.softWrite != null) {
						m.softWrite = cbdata.softWrite;
					}

					if (cbdata.mediaError != null) {
						m.mediaError = cbdata.mediaError;
					}

					if (cbdata.unrecoverable != null) {
						m.unrecoverable = cbdata.unrecoverable;
					}

					if (cbdata.serialNo != null) {
						m.serialNo = cbdata.serialNo;
					}

					// Statistics are queried again only when this exact media object is the
					// current selection.
					Object selection = server(context).get();
					if (selection == m) { // media is selected
						dmPhysicalQuery.updateStatistics(m);
					}

					if (cbdata.expiration != null) {
						m.expiration = cbdata.expiration;
					}

					// The media's observers are notified once, after all its fields are set.
					m.setChanged();
					m.notifyObservers();

				}

			}

			// d is the last Device matched in this call; it is notified once, after the loop.
			if (d != null) {
				d.setChanged();
				d.notifyObservers();
			}

		}

	}

	/**
	 * Returns, in row order, each Device or Changer at the given address plus a Pair(row index,
	 * Media) for related media. For a device, only the row directly below it is checked for media,
	 * and that row is then skipped.
	 */
	public Vector getAllMatchNodes(int adaptNo, int scsiID, int lun, int slot) {

		Vector v = new Vector();

		for (int i = 0; i < nodeMap.size(); i++) {

			PNode p = (PNode)nodeMap.elementAt(i);

			switch (p.nodeType()) {
				case PNode.DEVICE:
				case PNode.CHANGER_DEVICE:
					Device d = (Device)catalog.get(p);
					if (d.lw.adapterNo_.intValue() == adaptNo &&
							d.lw.scsiID_.intValue() == scsiID &&
							d.lw.lun_.intValue() == lun) {
						v.addElement(d);
						if (i + 1 < nodeMap.size())
							p = (PNode)nodeMap.elementAt(i + 1);
						if (i + 1 < nodeMap.size() && 
							(p.nodeType() == PNode.MEDIA || p.nodeType() == PNode.CHANGER_DEVICE_MEDIA)) {
							Media m = (Media)catalog.get(p);
							v.addElement(new Pair(new Integer(i + 1), m));
							i++;
						}
					}
					break;

				case PNode.CHANGER:
					Changer c = (Changer)catalog.get(p);
					if (c.lw.adapterNo_.intValue() == adaptNo &&
							c.lw.scsiID_.intValue() == scsiID &&
							c.lw.lun_.intValue() == lun) {
						v.addElement(c);
						// For a changer with a slot, the following rows are scanned: drive rows
						// and drive media rows are passed over, the first CHANGER_MEDIA with the
						// same slot is taken, and any other row type ends the scan; i is advanced
						// so the outer loop resumes after the scanned rows.
						if (slot != -1) {
							for (int j = i + 1; j < nodeMap.size(); j++) {
								p = (PNode)nodeMap.elementAt(j);
								if (p.nodeType() == PNode.CHANGER_MEDIA) {
									Media m = (Media)catalog.get(p);
									if (m.slot == slot) {
										v.addElement(new Pair(new Integer(j), m));
										i = j;
										break;
									}
								} else if (p.nodeType() != PNode.CHANGER_DEVICE && p.nodeType() != PNode.CHANGER_DEVICE_MEDIA) {
									// Setting i to j - 1 lets the outer loop's increment land on
									// the row that ended the scan.
									i = j - 1;
									break;
								}
								i = j;
							}
						}
					}
					break;
			}
		}

		return v;

	}

	/**
	 * Returns the key of the first device, changer drive or changer row at the given address, or
	 * null if there is none.
	 */
	public PNode getMatchNode(int adaptNo, int scsiID, int lun) {

		for (int i = 0; i < nodeMap.size(); i++) {

			PNode p = (PNode)nodeMap.elementAt(i);

			switch (p.nodeType()) {
				case PNode.DEVICE:
				case PNode.CHANGER_DEVICE:
					Device d = (Device)catalog.get(p);
					if (d.lw.adapterNo_.intValue() == adaptNo &&
							d.lw.scsiID_.intValue() == scsiID &&
							d.lw.lun_.intValue() == lun) {
						return p;
					}
					break;

				case PNode.CHANGER:
					Changer c = (Changer)catalog.get(p);
					if (c.lw.adapterNo_.intValue() == adaptNo &&
							c.lw.scsiID_.intValue() == scsiID &&
							c.lw.lun_.intValue() == lun) {
						return p;
					}
					break;
			}
		}

		return null;

	} /*getMatchNode() */

	/**
	 * update(PNode key, Object ref) - delete the node referenced by key and
	 * add node with key and the object catalog item.
	 */
	public synchronized void update(PNode key, Object ref) {

		// The node is removed along with the rows delete cascades over, and only the key is added
		// back, at the position addNode picks.
		delete(key);
		add(key, ref);

	}


	/**
	 * Applies a saved expand state to the given row without firing events; rows with no saved
	 * entry keep the state they were added with.
	 */
	public void recoverState(Hashtable rowExpandStates, PNode key, int row) {

		Object o = rowExpandStates.get(key);
		if (o == null)
			return;

		Boolean isExpanded = (Boolean)o;
		if (isExpanded.booleanValue())
			tree.expandRow(row, false);
		else
			tree.collapseRow(row, false);

	}

	/**
	 * caching the current view data.
	 */
	public synchronized void saveCache() {

		// Snapshots the current mode only; the other mode's snapshot is left as it is.
		if (mode == ADAPTER_MODE) {
			cacheAdapterNodeMap = (Vector) nodeMap.clone();
			cacheAdapterCatalog = (Hashtable) catalog.clone();
			cacheAdapterHost = dmPhysicalQuery.hostname;

		} else {
			cacheDeviceNodeMap = (Vector) nodeMap.clone();
			cacheDeviceCatalog = (Hashtable) catalog.clone();
			cacheDeviceHost = dmPhysicalQuery.hostname;
		}
	}

	public synchronized void clearCache() {

		cacheAdapterNodeMap = null;
		cacheAdapterCatalog = null;
		cacheAdapterHost = null;

		cacheDeviceNodeMap = null;
		cacheDeviceCatalog = null;
		cacheDeviceHost = null;

	}

	/**
	 * Before switching, the current rows' expand states and selection are saved under lastMode,
	 * but only when those rows belong to the current host. A snapshot is then used only if its
	 * host equals requestedHost.
	 */
	public synchronized boolean cacheUpdateView(String requestedHost, int mode) { // updating view out of cache

		Hashtable rowExpandStates;

		if (lastHost.equals(dmPhysicalQuery.hostname)) { // same hostname from last time
		 // save last collapse data
			rowExpandStates = (lastMode == ADAPTER_MODE) ? rowAdapterExpandStates : rowDeviceExpandStates;
			rowExpandStates.clear();
			for (int r = 0; r < nodeMap.size(); r++) {
				rowExpandStates.put(nodeMap.elementAt(r), tree.getRowValue(r, "rowIsExpanded"));
			}
			if (lastMode == ADAPTER_MODE)
				rowAdapterSelected = tree.getSelectedRow();
			else
				rowDeviceSelected = tree.getSelectedRow();
		}

		if (mode == ADAPTER_MODE) {
			if (cacheAdapterHost != null && cacheAdapterHost.equals(requestedHost) &&
					cacheAdapterNodeMap != null && cacheAdapterCatalog != null) {
				this.mode = mode;
				// The snapshot is copied again, so later edits of the live vector and table do not
				// reach it and it can be restored a second time.
				nodeMap = (Vector) cacheAdapterNodeMap.clone();
				catalog = (Hashtable) cacheAdapterCatalog.clone();
				((DmPanel)context).physicalViewCatalog = catalog;
				redrawNodes();
				return true;
			}
			return false;
		}

		// else device mode
		if (cacheDeviceHost != null && cacheDeviceHost.equals(requestedHost) &&
				cacheDeviceNodeMap != null && cacheDeviceCatalog != null) {
			this.mode = mode;
			nodeMap = (Vector) cacheDeviceNodeMap.clone();
			catalog = (Hashtable) cacheDeviceCatalog.clone();
			((DmPanel)context).physicalViewCatalog = catalog;
			redrawNodes();
			return true;
		}
		return false;

	}


	/**
	 * reDrawNodes() - used in cache operation
	 */
	public synchronized void redrawNodes() {

		// Layout is frozen while all rows are added again, then released at the end.
		tree.setValue("layoutFrozen", true);

		tree.deleteAllRows();
		// Rows are added in nodeMap order at their own index, each followed by its saved expand
		// state for the current mode.
		Hashtable rowExpandStates = (mode == ADAPTER_MODE) ? rowAdapterExpandStates : rowDeviceExpandStates;
		for (int i = 0; i < nodeMap.size(); i++) {
			PNode p = (PNode)nodeMap.elementAt(i);
			tree.addRow(p.nodeLevel(mode), p.expandable(), false, i,
						p.nodeImage(mode), p.nodeString());
			recoverState(rowExpandStates, p, i);
		}

		// A missing saved selection (-1) falls back to row 0, and the selection fires an event.
		if (mode == ADAPTER_MODE)
			tree.selectRow((rowAdapterSelected == -1) ? 0 : rowAdapterSelected, true);
		else
			tree.selectRow((rowDeviceSelected == -1) ? 0 : rowDeviceSelected, true);

		tree.setValue("layoutFrozen", false);
		// Records what is now shown, so the next mode switch or refresh saves states under the
		// right mode and host.
		lastMode = mode;
		lastHost = dmPhysicalQuery.hostname;

	}

	/**
	 * refresh - rebuild the view from the current host.
	 */
	public synchronized void refresh() {

		((DmPanel)context).setEnumStatus("Retrieving device info...");
		tree.setValue("layoutFrozen", true); /* disable layout drawing until ready */
		Hashtable rowExpandStates;

		// The outgoing rows' states are saved under the mode they were built in, before everything
		// is cleared.
		if (lastHost.equals(dmPhysicalQuery.hostname)) {
		 // save last collapse data
			rowExpandStates = (lastMode == ADAPTER_MODE) ? rowAdapterExpandStates : rowDeviceExpandStates;
			rowExpandStates.clear();
			for (int r = 0; r < nodeMap.size(); r++) {
				rowExpandStates.put(nodeMap.elementAt(r), tree.getRowValue(r, "rowIsExpanded"));
			}
			if (lastMode == ADAPTER_MODE)
				rowAdapterSelected = tree.getSelectedRow();
			else
				rowDeviceSelected = tree.getSelectedRow();
		}

		// Clears in place, so the panel's physicalViewCatalog, which is the same table, is emptied
		// too.
		nodeMap.setSize(0);
		catalog.clear();
		tree.deleteAllRows();

		// The state table for the mode being built, which recoverState reads as rows are added.
		rowExpandStates = (mode == ADAPTER_MODE) ? rowAdapterExpandStates : rowDeviceExpandStates;

		if (mode == ADAPTER_MODE) {

			// Adapter mode walks each adapter, then its devices and changers; a device gets at
			// most its first media, and a changer gets all of its non-null media.
			Adapter[] adapterList = dmPhysicalQuery.getAdapterList();
			int r = 0; // row
			int percent = 0;
			if (adapterList != null) {
				for (int i = 0; i < adapterList.length; i++) {
					if (adapterList[i] != null) {
						String idAdapter = adapterList[i].idAdapter;
						PNode pa = new PNode(context, idAdapter, "", "", "");
						r = add(pa, adapterList[i]);
						recoverState(rowExpandStates, pa, r);

						Object[] dl = dmPhysicalQuery.getDeviceList(adapterList[i]);
						if (dl != null) {
							double fractionPercent = 1.0 / (double)adapterList.length;
							int devPercent = 0;
							for (int d = 0; d < dl.length; d++) {
								Object o = dl[d];
								if (o != null) {
									if (o instanceof Device) {
										String idDevice = ((Device)o).idDevice;
										PNode pd = new PNode(context, idAdapter, "", idDevice, "");
										r = add(pd, o);
										recoverState(rowExpandStates, pd, r);

										Media[] mediaList = dmPhysicalQuery.getMediaList((Device)o);
										if (mediaList != null && mediaList.length != 0 && mediaList[0] != null) {
											Media media = mediaList[0];
											PNode pm = new PNode(context, idAdapter, "", idDevice, media.idMedia);
											r = add(pm, media);
											recoverState(rowExpandStates, pm, r);
										}
									} else if (o instanceof Changer) {
										String idChanger = ((Changer)o).idChanger;
										PNode pc = new PNode(context, idAdapter, idChanger, "", "");
										r = add(pc, o);
										recoverState(rowExpandStates, pc, r);

										Media[] mediaList = dmPhysicalQuery.getMediaList((Changer)o);
										if (mediaList != null) {
											int mediaPercent = 0;
											for (int m = 0; m < mediaList.length; m++) {
												if (mediaList[m] == null) {
													Debug.out(Debug.DEVICE, "Media null slot");
												} else {
													PNode pm = new PNode(context, idAdapter, idChanger, "", mediaList[m].idMedia);
													r = add(pm, mediaList[m]);
													recoverState(rowExpandStates, pm, r);
													// Media progress divides by devices, adapters and
													// media; for example 2 devices, 1 adapter and 4
													// slots give 25 after the first slot, added to the
													// running percentages.
													mediaPercent = (int)((m + 1) * 100.0 / (dl.length * adapterList.length * mediaList.length));
													((DmPanel)context).setEnumStatus("Retrieving device info",
														(percent + devPercent + mediaPercent));
												}
											}
										}
									}
									// Example: 2 adapters with 4 devices each give devPercent =
									// 2*100/(4*2) = 25 after the second device of the first
									// adapter, and percent becomes 1*100/2 = 50 once that adapter
									// is done.
									devPercent = (int)((d + 1) * 100.0 / (dl.length * adapterList.length));
									((DmPanel)context).setEnumStatus("Retrieving device info", (percent + devPercent));
								} //devices not null
							}
							percent = (int)((i + 1) * 100.0 / (adapterList.length));
							((DmPanel)context).setEnumStatus("Retrieving device info", percent);
						} //devices null
					}
				}
				// Set once the adapter walk has run, so a later device-mode refresh skips
				// initDeviceAccess.
				dmPhysicalQuery.deviceAccessible = true; // initialized
			}

		} else { // DEVICE MODE

			// Device mode needs device access initialised; this happens once, either here or
			// through an adapter-mode refresh.
			if (!dmPhysicalQuery.deviceAccessible) {
				dmPhysicalQuery.initDeviceAccess();
			}
			Object[] dl = dmPhysicalQuery.getDeviceList();

			if (dl != null) {
				int percent = 0;
				for (int d = 0; d < dl.length; d++) {
					Object o = dl[d];
					if (o != null) {
						if (o instanceof Device) {
							String idDevice = ((Device)o).idDevice;
							// Device mode shows no adapter rows, so each key's adapter id is built
							// from the hostname and the adapter number joined by a dot.
							String idAdapter = dmPhysicalQuery.hostname + "." + ((Device)o).adapterNo;
							PNode pd = new PNode(context, idAdapter, "", idDevice, "");
							int r = add(pd, o);
							recoverState(rowExpandStates, pd, r);

							Media[] mediaList = dmPhysicalQuery.getMediaList((Device)o);
							if (mediaList != null && mediaList.length != 0 && mediaList[0] != null) {
								Media media = mediaList[0];
								PNode pm = new PNode(context, idAdapter, "", idDevice, media.idMedia);
								r = add(pm, media);
								recoverState(rowExpandStates, pm, r);
							}
						} else if (o instanceof Changer) {

							String idChanger = ((Changer)o).idChanger;
							String idAdapter = dmPhysicalQuery.hostname + "." + ((Changer)o).adapterNo;
							PNode pc = new PNode(context, idAdapter, idChanger, "", "");
							int r = add(pc, o);
							recoverState(rowExpandStates, pc, r);

							// A changer's drives are added after it, each followed by all of its
							// non-null media, and then the changer's slot media follow.
							Object[] changerDeviceList = dmPhysicalQuery.getDeviceList((Changer)o);
							int chgDevPercent = 0;
							if (changerDeviceList != null) {
								for (int cd = 0; cd < changerDeviceList.length; cd++) {
									if (changerDeviceList[cd] == null) {
										Debug.out(Debug.DEVICE, "Changer Device null");
									} else {
										String idChangerDevice = ((Device)changerDeviceList[cd]).idDevice;
										PNode pcd = new PNode(context, idAdapter, idChanger, idChangerDevice, "");
										r = add(pcd, changerDeviceList[cd]);
										recoverState(rowExpandStates, pcd, r);

										Media[] cdm = dmPhysicalQuery.getMediaList((Device)changerDeviceList[cd]);
										if (cdm != null) {
											for (int m = 0; m < cdm.length; m++) {
												if (cdm[m] == null) continue;
												PNode pcdm = new PNode(context, idAdapter, idChanger, idChangerDevice,
																		cdm[m].idMedia);
												r = add(pcdm, cdm[m]);
												recoverState(rowExpandStates, pcdm, r);

											}
										}
										// Example: 2 top-level entries and a changer with 3 drives
										// give chgDevPercent = 1*100/(2*4) = 12 after the first
										// drive, added to percent.
										chgDevPercent = (int)((cd + 1) * 100.0 / (dl.length * (changerDeviceList.length + 1)));
										((DmPanel)context).setEnumStatus("Retrieving device info",
												(percent + chgDevPercent));

									}

								}
							}

							Media[] mediaList = dmPhysicalQuery.getMediaList((Changer)o);
							if (mediaList != null) {
								int chgMediaPercent = 0;
								int chgDevCount = (changerDeviceList != null) ? changerDeviceList.length : 0;
								for (int m = 0; m < mediaList.length; m++) {
									if (mediaList[m] == null) {
										Debug.out(Debug.DEVICE, "Media null slot");
									} else {
										PNode pm = new PNode(context, idAdapter, idChanger, "", mediaList[m].idMedia);
										r = add(pm, mediaList[m]);
										recoverState(rowExpandStates, pm, r);
										chgMediaPercent = (int)((m + 1) * 100.0 /
											(dl.length * (chgDevCount + 1) * mediaList.length));
										((DmPanel)context).setEnumStatus("Retrieving device info",
												(percent + chgMediaPercent));
									}
								}
							}

						}
						// Overall progress after each top-level entry, for example 50 after the
						// first of two.
						percent = (int)((d + 1) * 100.0 / (dl.length));
						((DmPanel)context).setEnumStatus("Retrieving device info", percent);
					} //devices not null
				}
			}

		} // device mode


		tree.setValue("layoutFrozen", false);
		int rowSelected = 0;

		// The saved selection is reused only for the same host; otherwise row 0 is chosen.
		if (lastHost.equals(dmPhysicalQuery.hostname)) {
			rowSelected = (mode == ADAPTER_MODE) ? rowAdapterSelected : rowDeviceSelected;
		}

		// A saved row 0 goes to the else branch, which selects it without an event, clears it,
		// then selects it again with an event.
		if (rowSelected > 0 && rowSelected < nodeMap.size()) {
			tree.selectRow(rowSelected, true);
			tree.setFocus(rowSelected, 0);
		} else if (nodeMap.size() > 0) {
			tree.selectRow(0, false); // no event
			tree.deselectRow(0, false);
			tree.selectRow(0, true);
			tree.setFocus(0, 0);
		}

		lastMode = mode;
		lastHost = dmPhysicalQuery.hostname;

		// Each refresh replaces the snapshot for its mode, so switching back later can skip the
		// query.
		saveCache();

		((DmPanel)context).setStatus("Ready");

	} /* refresh() */

	/**
	 * cloneTree - clone the tree for display & selection.
	 */
	public synchronized MlTree cloneTree() {

		return cloneTree(false);

	}

	/**
	 * cloneTree - clone the tree with an extra param for exluding slots.
	 */
	public synchronized MlTree cloneTree(boolean excludeSlot) {

		// Builds a detached copy for dialogs: each copied row stores its nodeMap row as
		// rowUserObject, and row 0, column 0 stores the copy's row index of the current selection
		// as cellUserObject.
		MlTree treeClone = new MlTree();
		MlResources res = new MlResources();
		int cloneRow = 0;

		int selection = getSelectedRow();

		for (int r = 0; r < nodeMap.size(); r++) {

			// The expand state is copied from the live tree; the cast expects rowIsExpanded to be
			// a Boolean for every row.
			boolean expanded = ((Boolean)tree.getRowValue(r,"rowIsExpanded")).booleanValue();
			PNode p = (PNode)nodeMap.elementAt(r);
			int nodeType = p.nodeType();

			if (mode == ADAPTER_MODE) {
				// With excludeSlot, adapter mode drops changer rows and changer slot rows, while
				// device mode below drops only changer slot rows.
				if (!excludeSlot || (nodeType != PNode.CHANGER && nodeType != PNode.CHANGER_SLOT)) {
					treeClone.addRow(p.nodeLevel(mode), p.expandable(), expanded,
						-1, p.nodeImage(mode), p.nodeString());
					if (selection == r) {
						res.clear();
						res.add("cellUserObject", new Integer(cloneRow));
						res.add("row", 0);
						res.add("column", 0);
						treeClone.setValues(res);
					}
					res.clear();
					res.add("rowUserObject", new Integer(r));
					// cloneRow advances only for copied rows, so it differs from r once rows are
					// excluded.
					res.add("row", cloneRow++);
					treeClone.setValues(res);
				}

			} else {
				if (!excludeSlot || nodeType != PNode.CHANGER_SLOT) {
					treeClone.addRow(p.nodeLevel(mode), p.expandable(), expanded,
						-1, p.nodeImage(mode), p.nodeString());
					if (selection == r) {
						res.clear();
						res.add("cellUserObject", new Integer(cloneRow));
						res.add("row", 0);
						res.add("column", 0);
						treeClone.setValues(res);
					}
					res.clear();
					res.add("rowUserObject", new Integer(r));
					res.add("row", cloneRow++);
					treeClone.setValues(res);
				}
			}
		}

		return treeClone;

	} /* cloneTree() */

	public void setConfigMode(int configMode) {

		if (configMode == 2) { // changer configuration
			nodeMapC = nodeMapChgConfig;
			treeC = treeChgConfig;
		} else { // device configuration
			nodeMapC = nodeMapDevConfig;
			treeC = treeDevConfig;
		}

	}

	/**
	 * Lists every CHANGER row as an LNode with a null second argument, in row order.
	 */
	public synchronized Vector getConfigChangerList() {
		Vector cl = new Vector();
		for (int i = 0; i < nodeMap.size(); i++) {
			PNode p = (PNode) nodeMap.elementAt(i);
			if (p.nodeType() == PNode.CHANGER) // changer
				cl.addElement(new LNode(p, null));
		}
		return cl;
	}

	/**
	 * refreshTreeC - clone the tree excluding physical from the logical view.
	 */
	public synchronized void refreshTreeC(int configMode) {

		((DmPanel)context).setStatus("Retrieving device configuration...");

		// Rebuilds the chosen configuration list from scratch: only DEVICE rows absent from both
		// logical configurations are copied, one level higher than in the main tree and not
		// expandable.
		setConfigMode(configMode);

		treeC.setValue("layoutFrozen", true); /* disable layout drawing until ready */

		nodeMapC.setSize(0);
		treeC.deleteAllRows();

		for (int i = 0; i < nodeMap.size(); i++) {

			PNode p = (PNode)nodeMap.elementAt(i);
			// not in the current logical configuration
			if (DmLogicalView.server(context).findPosC(p, 1) == -1) {
				if (DmLogicalView.server(context).findPosC(p, 2) == -1) {

					boolean expandable = true;
					int level = 0;

					switch (p.nodeType()) {

						case PNode.DEVICE: // device
							expandable = false;
							nodeMapC.addElement(p);
							treeC.addRow(p.nodeLevel(mode) - 1, expandable, expandable,
								-1, p.nodeImage(mode), p.nodeString());
							break;

						default:
							break;
					}

				}

			}

		}


		treeC.setValue("layoutFrozen", false);

		if (nodeMapC.size() > 0) {
			treeC.selectRow(0, true);
			treeC.setFocus(0, 0);
		}

		((DmPanel)context).setStatus("Ready");

	}

	/**
	 * These operations map the selected row to its catalog object, map a media object to its
	 * device through the row above the selection, and pass the result to the overload that takes
	 * that object.
	 */
	public int retension() {

		Object o = getSelectedKey();
		o = catalog.get(o);

		o = getMediaDevice(o);

		return retension(o);

	}

	public int eject() {

		Object o = getSelectedKey();
		o = catalog.get(o);

		o = getMediaDevice(o);

		return eject(o);

	}

	public int setCompression(int mode) {

		Object o = getSelectedKey();
		o = catalog.get(o);

		o = getMediaDevice(o);

		return setCompression(o, mode);

	}

	public int eraseMedia(int mode) {

		Object o = getSelectedKey();
		o = catalog.get(o);

		o = getMediaDevice(o);

		return eraseMedia(o, mode);

	}

	public int formatMedia(String name, java.util.Date expDate, String chgID,  String appType, Media m) {

		Object o = getSelectedKey();
		o = catalog.get(o);

		o = getMediaDevice(o);

		return formatMedia(o, name, expDate, chgID, appType, m);

	}

	/**
	 * get changer associated with selection,
	 * if conditie regarding the selection do not met, it will return null.
	 */
	public synchronized Changer getMediaChanger(int row) {

		// A CHANGER row gives its changer directly; a CHANGER_MEDIA row walks upward to the
		// nearest CHANGER and stops with null at an ADAPTER row; any other row type gives null.
		if (row < 0 || row >= nodeMap.size()) return null;

		PNode p = (PNode)nodeMap.elementAt(row);

		if (p.nodeType() == PNode.CHANGER) // Changer
			return (Changer)catalog.get(p);

		if (p.nodeType() == PNode.CHANGER_MEDIA) { //media in a slot row.
			for (row--; row >= 0; row--) {
				p = (PNode)nodeMap.elementAt(row);
				if (p.nodeType() == PNode.CHANGER)
					return (Changer)catalog.get(p);
				else if (p.nodeType() == PNode.ADAPTER)
					return null; // no changer
			}
		} else
			return null;

		return null;

	} /* getMediaChanger() */

	/**
	 * get the device associated with the media selected
	 */
	public synchronized Object getMediaDevice(int row) {

		// A media row maps to the object in the row above it, which is its device in the layout
		// refresh builds; any other row returns its own catalog object.
		if (row < 0 || row >= nodeMap.size()) return null;

		Object o = nodeMap.elementAt(row);
		o = catalog.get(o);

		if (o != null && o instanceof Media) {
			if (row > 0)
				o = catalog.get(nodeMap.elementAt(row - 1));
		}

		return o;

	} /* getMediaDevice() */

	/**
	 * get the device associated with the media
	 */
	public synchronized Object getMediaDevice(Object o) {

		// The device is taken from the row above the current selection, so the result fits o only
		// when o is the selected row's object.
		if (o != null && o instanceof Media) {
			int deviceRow = getSelectedRow() - 1;
			if (deviceRow >= 0)
				o = catalog.get(nodeMap.elementAt(deviceRow));
		}

		return o;

	} /* getMediaDevice() */

	public void startup() {

		// The first refresh and setup run on a new thread so the caller is not blocked while the
		// host is queried.
		Thread t = new Thread(this);
		t.start();

	}

	public void run() {

		try {

			// Order matters: data is loaded before callbacks start, so update has rows to match,
			// and the tree goes to the parent set by setParent only after it is filled.
			refresh(); // retrieve data first
			dmPhysicalQuery.startCallBack();

			((DmPanel)context).openDB();

			parent.addTree(tree);

			// Row 0 is selected without an event, cleared, then selected again with an event, so
			// listeners are told of a selection of row 0.
			tree.selectRow(0, false); // no event
			tree.deselectRow(0, false);
			tree.selectRow(0, true);

			// Copy and configuration are enabled only when the panel is connected, and the media
			// operation menu items start disabled.
			if (((DmPanel)context).getConnectStatus()) {
				((DmPanel)context).enableViewChoice();
				((DmPanel)context).dmHeaderPanel.btnCopy.setEnabled(true);
				((DmPanel)context).dmHeaderPanel.btnConfiguration.setEnabled(true);

				((DmPanel)context).topFrame.miCopy.setEnabled(true);
				((DmPanel)context).topFrame.miConfiguration.setEnabled(true);
			}

			((DmPanel)context).topFrame.miFormat.setEnabled(false);
			((DmPanel)context).topFrame.miErase.setEnabled(false);
			((DmPanel)context).topFrame.miRetension.setEnabled(false);
			((DmPanel)context).topFrame.miEject.setEnabled(false);
			((DmPanel)context).topFrame.miCompression.setEnabled(false);
			((DmPanel)context).topFrame.miMountDismount.setEnabled(false);
			((DmPanel)context).topFrame.miLoadUnload.setEnabled(false);
			((DmPanel)context).topFrame.miImportExport.setEnabled(false);
			((DmPanel)context).topFrame.miClean.setEnabled(false);

		} catch (Exception x) {
			// Any failure during startup is printed and the thread ends, leaving the view in
			// whatever state it had reached.
			x.printStackTrace();
		}

	} /*run() */

} /* class DmPhysicalView */
