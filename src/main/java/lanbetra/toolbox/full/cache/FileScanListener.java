package lanbetra.toolbox.full.cache;

/**
 * The file scanners' listener under a name that does not clash with command.ScanListener.
 */
public interface FileScanListener extends ScanListener {
}
