import jpy


class PyBox:
    """An object type for strings that start with 'box:'."""

    def name(self):
        return 'PyBox'

    def isType(self, obj):
        return isinstance(obj, str) and obj.startswith('box:')

    def writeTo(self, exporter, obj, out):
        out.write(jpy.array('byte', obj[4:].encode()))
